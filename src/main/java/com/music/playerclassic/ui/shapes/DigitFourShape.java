/*
 * Provides one shared DigitFourShape, built once at class load from 13 (x, y) points passed to
 * BasePathShape and returned by getInstance.
 */
package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 4 in a unit box.
public final class DigitFourShape extends BasePathShape {
    /**
     * Most points come in runs of two or three identical pairs, such as three copies of (0.713,
     * 0.138); the repeats fill out the 13 entries that the other digit shapes here also have.
     */
    private static final float[][] points = new float[][]{{0.8563536f, 0.80662984f}, {0.8563536f, 0.80662984f}, {0.23756906f, 0.80662984f}, {0.23756906f, 0.80662984f}, {0.23756906f, 0.80662984f}, {0.71270716f, 0.13812155f}, {0.71270716f, 0.13812155f}, {0.71270716f, 0.13812155f}, {0.71270716f, 0.80662984f}, {0.71270716f, 0.80662984f}, {0.71270716f, 0.80662984f}, {0.71270716f, 0.98895025f}, {0.71270716f, 0.98895025f}};
    private static DigitFourShape instance = new DigitFourShape();

    protected DigitFourShape() {
        super(points);
    }

    public static DigitFourShape getInstance() {
        return instance;
    }
}
