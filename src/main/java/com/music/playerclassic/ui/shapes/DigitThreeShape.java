package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 3 in a unit box.
public final class DigitThreeShape extends BasePathShape {
    /**
     * Thirteen x,y pairs. The upper bow down to the middle, then the wider lower bow.
     */
    private static final float[][] points = new float[][]{{0.25f, 0.2f}, {0.28f, 0.0f}, {0.78f, 0.0f}, {0.78f, 0.25f}, {0.78f, 0.45f}, {0.6f, 0.5f}, {0.45f, 0.5f}, {0.65f, 0.5f}, {0.82f, 0.58f}, {0.82f, 0.75f}, {0.82f, 1.02f}, {0.28f, 1.02f}, {0.22f, 0.8f}};
    /**
     * Created once when the class loads and shared by every getInstance caller.
     */
    private static DigitThreeShape instance = new DigitThreeShape();

    protected DigitThreeShape() {
        super(points);
    }

    public static DigitThreeShape getInstance() {
        return instance;
    }
}
