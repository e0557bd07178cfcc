/*
 * Animates an AnimatedProgressBar's drawn progress from a start value by a delta, never going past
 * an end value. When the run completes and the bar's progress is 100 or more, it calls
 * finishAnimation.
 */
package com.music.playerclassic.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ProgressAnimation extends Animation {
    final AnimatedProgressBar bar;
    final int startValue;
    final int delta;
    final int endValue;

    ProgressAnimation( AnimatedProgressBar bar, int startValue, int delta, int endValue) {
        this.bar = bar;
        this.startValue = startValue;
        this.delta = delta;
        this.endValue = endValue;
    }
    @Override protected final void applyTransformation(float interpolatedTime, Transformation ignored) {
        // Example: start 20, delta 60 and end 80 give 50 at time 0.5. A value above endValue is
        // not drawn, so the last value drawn stays on the bar.
        int current = startValue + (int)((float)delta*interpolatedTime);
        if (current <= endValue) {
            bar.currentProgress = current;
            bar.invalidate();
        }
        // Times of 0.9995 and above count as the end, because the interpolated time may not reach
        // exactly 1.0.
        if ((1.0f - interpolatedTime) < 0.0005 && bar.progress >= 100) { // looks like we're done here
            bar.finishAnimation();
        }
    }
    @Override public final boolean willChangeBounds() { return false; }
}
