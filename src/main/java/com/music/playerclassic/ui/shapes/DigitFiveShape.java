/*
 * Provides one shared DigitFiveShape, built once at class load from 13 (x, y) points passed to
 * BasePathShape and returned by getInstance.
 */
package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 5 in a unit box.
public final class DigitFiveShape extends BasePathShape {
    /**
     * Some y values go past 1 (up to 1.0939226), so a drawing of this 5 reaches past the bottom of
     * the box; repeated points such as three copies of (0.503, 0.110) still count toward the 13
     * entries.
     */
    private static final float[][] points = new float[][]{{0.80662984f, 0.110497236f}, {0.50276244f, 0.110497236f}, {0.50276244f, 0.110497236f}, {0.50276244f, 0.110497236f}, {0.39779004f, 0.43093923f}, {0.39779004f, 0.43093923f}, {0.39779004f, 0.43093923f}, {0.5359116f, 0.3646409f}, {0.80110496f, 0.46961325f}, {0.80110496f, 0.71270716f}, {0.77348065f, 1.0110497f}, {0.3756906f, 1.0939226f}, {0.24861878f, 0.8508287f}};
    private static DigitFiveShape instance = new DigitFiveShape();

    protected DigitFiveShape() {
        super(points);
    }

    public static DigitFiveShape getInstance() {
        return instance;
    }
}
