package com.music.playerclassic.digit.animation;

import android.animation.TypeEvaluator;

/**
 * Morphs one digit's path points into another's: each x,y pair moves in a straight line from its
 * start to its end position. Both frames must have the same number of pairs.
 */
public class DigitFrameEvaluator implements TypeEvaluator<float[][]> {

    @Override
    public float[][] evaluate(float fraction, float[][] startValue, float[][] endValue) {
        float[][] frame = new float[startValue.length][2];
        for (int i = 0; i < startValue.length; i++) {
            frame[i][0] = startValue[i][0] + (endValue[i][0] - startValue[i][0]) * fraction;
            frame[i][1] = startValue[i][1] + (endValue[i][1] - startValue[i][1]) * fraction;
        }
        return frame;
    }
}
