package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 9 in a unit box.
public final class DigitNineShape extends BasePathShape {
    /**
     * Thirteen x,y pairs. The loop closes on its right side, then the tail curves down to the lower left.
     */
    private static final float[][] points = new float[][]{{0.78f, 0.3f}, {0.78f, 0.5f}, {0.22f, 0.55f}, {0.22f, 0.3f}, {0.22f, 0.02f}, {0.78f, 0.02f}, {0.78f, 0.3f}, {0.78f, 0.55f}, {0.7f, 0.8f}, {0.55f, 0.9f}, {0.45f, 0.98f}, {0.3f, 0.98f}, {0.25f, 0.95f}};
    /**
     * Created once when the class loads and shared by every getInstance caller.
     */
    private static DigitNineShape instance = new DigitNineShape();

    protected DigitNineShape() {
        super(points);
    }

    public static DigitNineShape getInstance() {
        return instance;
    }
}
