package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 0 in a unit box.
public final class DigitZeroShape extends BasePathShape {
    /**
     * Thirteen x,y pairs. An oval from the top, round the left side and back up the right.
     */
    private static final float[][] points = new float[][]{{0.5f, 0.02f}, {0.3343f, 0.02f}, {0.2f, 0.235f}, {0.2f, 0.5f}, {0.2f, 0.765f}, {0.3343f, 0.98f}, {0.5f, 0.98f}, {0.6657f, 0.98f}, {0.8f, 0.765f}, {0.8f, 0.5f}, {0.8f, 0.235f}, {0.6657f, 0.02f}, {0.5f, 0.02f}};
    /**
     * Created once when the class loads and shared by every getInstance caller.
     */
    private static DigitZeroShape instance = new DigitZeroShape();

    protected DigitZeroShape() {
        super(points);
    }

    public static DigitZeroShape getInstance() {
        return instance;
    }
}
