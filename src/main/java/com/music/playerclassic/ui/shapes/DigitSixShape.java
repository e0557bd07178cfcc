/*
 * Provides one shared DigitSixShape, built once at class load from 13 (x, y) points passed to
 * BasePathShape and returned by getInstance.
 */
package com.music.playerclassic.ui.shapes;

import com.music.playerclassic.ui.base.BasePathShape;

// Path points outlining the digit 6 in a unit box.
public final class DigitSixShape extends BasePathShape {
    /**
     * The lowest points reach y = 1.1301713, past the bottom of the box, so whatever draws this 6
     * needs room below its cell.
     */
    private static final float[][] points = new float[][]{{0.6077348f, 0.110497236f}, {0.6077348f, 0.110497236f}, {0.6077348f, 0.110497236f}, {0.6077348f, 0.110497236f}, {0.3922652f, 0.4364641f}, {0.26519337f, 0.5082873f}, {0.25414366f, 0.6961326f}, {0.2872928f, 1.1301713f}, {0.8729282f, 1.0607735f}, {0.8453039f, 0.6961326f}, {0.80662984f, 0.3646409f}, {0.4198895f, 0.35359117f}, {0.29558012f, 0.5524862f}};
    private static DigitSixShape instance = new DigitSixShape();

    protected DigitSixShape() {
        super(points);
    }

    public static DigitSixShape getInstance() {
        return instance;
    }
}
