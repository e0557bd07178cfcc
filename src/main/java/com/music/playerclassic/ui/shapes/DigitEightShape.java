/*
 * Provides one shared DigitEightShape, built once at class load from 13 (x, y) points passed to
 * BasePathShape and returned by getInstance.
 */
package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 8 in a unit box.
public final class DigitEightShape extends BasePathShape {
    /**
     * Coordinates are fractions of the box; the first and last entries are both (0.558, 0.530), so
     * the outline ends where it starts.
     */
    private static final float[][] points = new float[][]{{0.55801105f, 0.53038675f}, {0.24309392f, 0.5248619f}, {0.24309392f, 0.10497238f}, {0.55801105f, 0.10497238f}, {0.8508287f, 0.10497238f}, {0.8508287f, 0.53038675f}, {0.55801105f, 0.53038675f}, {0.24309392f, 0.53038675f}, {0.19889502f, 0.98895025f}, {0.55801105f, 0.98895025f}, {0.8508287f, 0.98895025f}, {0.8508287f, 0.53038675f}, {0.55801105f, 0.53038675f}};
    /**
     * Created during class initialization and never reassigned here, so getInstance never returns
     * null.
     */
    private static DigitEightShape instance = new DigitEightShape();

    protected DigitEightShape() {
        super(points);
    }

    public static DigitEightShape getInstance() {
        return instance;
    }
}
