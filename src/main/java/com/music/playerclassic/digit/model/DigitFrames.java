package com.music.playerclassic.digit.model;

import com.music.playerclassic.ui.shapes.DigitEightShape;
import com.music.playerclassic.ui.shapes.DigitFiveShape;
import com.music.playerclassic.ui.shapes.DigitFourShape;
import com.music.playerclassic.ui.shapes.DigitNineShape;
import com.music.playerclassic.ui.shapes.DigitOneShape;
import com.music.playerclassic.ui.shapes.DigitSevenShape;
import com.music.playerclassic.ui.shapes.DigitSixShape;
import com.music.playerclassic.ui.shapes.DigitThreeShape;
import com.music.playerclassic.ui.shapes.DigitTwoShape;
import com.music.playerclassic.ui.shapes.DigitZeroShape;

import java.security.InvalidParameterException;

/**
 * The path points a DigitView draws for each value: 0 to 9 from the digit shapes, and -1 for "no
 * digit yet", a short dash across the middle that a digit grows out of.
 */
public final class DigitFrames {

    /**
     * Thirteen pairs, like every digit shape, evenly spaced on a flat line from x 0.3 to 0.7.
     */
    private static final float[][] EMPTY = new float[13][];

    static {
        for (int i = 0; i < EMPTY.length; i++) {
            EMPTY[i] = new float[]{0.3f + 0.4f * i / (EMPTY.length - 1), 0.5f};
        }
    }

    private DigitFrames() {
    }

    /**
     * The returned arrays are shared: callers must not change them.
     *
     * @throws InvalidParameterException for a value other than -1 to 9
     */
    public static float[][] getFrames(int value) {
        switch (value) {
            case -1:
                return EMPTY;
            case 0:
                return DigitZeroShape.getInstance().getPoints();
            case 1:
                return DigitOneShape.getInstance().getPoints();
            case 2:
                return DigitTwoShape.getInstance().getPoints();
            case 3:
                return DigitThreeShape.getInstance().getPoints();
            case 4:
                return DigitFourShape.getInstance().getPoints();
            case 5:
                return DigitFiveShape.getInstance().getPoints();
            case 6:
                return DigitSixShape.getInstance().getPoints();
            case 7:
                return DigitSevenShape.getInstance().getPoints();
            case 8:
                return DigitEightShape.getInstance().getPoints();
            case 9:
                return DigitNineShape.getInstance().getPoints();
            default:
                throw new InvalidParameterException("no digit frames for " + value);
        }
    }
}
