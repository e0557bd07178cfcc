/*
 * Copies each frame's integer value to a ProgressWheel, but only while the dialog's animator field
 * is non-null and running. Frames that arrive after that animator stops are ignored.
 */
package com.music.playerclassic.view;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final DownloadDialog owner;
    final ProgressWheel progressWheel;

    public ProgressAnimatorListener(DownloadDialog dialog, ProgressWheel progressWheel) {
        this.owner = dialog;
        this.progressWheel = progressWheel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator != null && this.owner.animator != null && this.owner.animator.isRunning()) {
            // The animated value is cast to Integer, so the animator must produce int values.
            this.progressWheel.setProgress((Integer) valueAnimator.getAnimatedValue());
        }
    }
}
