package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 1 in a unit box.
public final class DigitOneShape extends BasePathShape {
    /**
     * Thirteen x,y pairs. The flag up to the top, then the stem down; the last six pairs rest on the foot of the stem.
     */
    private static final float[][] points = new float[][]{{0.35f, 0.2f}, {0.42f, 0.13f}, {0.48f, 0.08f}, {0.55f, 0.02f}, {0.55f, 0.3f}, {0.55f, 0.6f}, {0.55f, 0.98f}, {0.55f, 0.98f}, {0.55f, 0.98f}, {0.55f, 0.98f}, {0.55f, 0.98f}, {0.55f, 0.98f}, {0.55f, 0.98f}};
    /**
     * Created once when the class loads and shared by every getInstance caller.
     */
    private static DigitOneShape instance = new DigitOneShape();

    protected DigitOneShape() {
        super(points);
    }

    public static DigitOneShape getInstance() {
        return instance;
    }
}
