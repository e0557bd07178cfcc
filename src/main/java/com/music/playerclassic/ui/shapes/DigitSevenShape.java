/*
 * Provides one shared DigitSevenShape, built once at class load from 13 (x, y) points passed to
 * BasePathShape and returned by getInstance.
 */
package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 7 in a unit box.
public final class DigitSevenShape extends BasePathShape {
    /**
     * The last two points sit at y = 1.0, exactly on the bottom edge of the box; repeated pairs
     * fill the list to the same 13 entries as the other digits.
     */
    private static final float[][] points = new float[][]{{0.2596685f, 0.1160221f}, {0.2596685f, 0.1160221f}, {0.8729282f, 0.1160221f}, {0.8729282f, 0.1160221f}, {0.8729282f, 0.1160221f}, {0.7f, 0.42209944f}, {0.7f, 0.42209944f}, {0.7f, 0.42209944f}, {0.47734806f, 0.7331492f}, {0.47734806f, 0.7331492f}, {0.47734806f, 0.7331492f}, {0.25414366f, 1.0f}, {0.25414366f, 1.0f}};
    private static DigitSevenShape instance = new DigitSevenShape();

    protected DigitSevenShape() {
        super(points);
    }

    public static DigitSevenShape getInstance() {
        return instance;
    }
}
