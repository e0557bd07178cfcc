/*
 * Provides one shared DigitTwoShape, built once at class load from 13 (x, y) points passed to
 * BasePathShape and returned by getInstance.
 */
package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 2 in a unit box.
public final class DigitTwoShape extends BasePathShape {
    /**
     * The y values run from 0.011 at the top of the curve to 0.978 along the base, so this 2 stays
     * inside the box.
     */
    private static final float[][] points = new float[][]{{0.30939227f, 0.3314917f}, {0.32596686f, 0.011049724f}, {0.7900553f, 0.022099448f}, {0.7983425f, 0.33701658f}, {0.7983425f, 0.43093923f}, {0.71823204f, 0.5414365f}, {0.5966851f, 0.67403316f}, {0.519337f, 0.76243097f}, {0.4088398f, 0.8563536f}, {0.31491712f, 0.97790056f}, {0.31491712f, 0.97790056f}, {0.8121547f, 0.97790056f}, {0.8121547f, 0.97790056f}};
    private static DigitTwoShape instance = new DigitTwoShape();

    protected DigitTwoShape() {
        super(points);
    }

    public static DigitTwoShape getInstance() {
        return instance;
    }
}
