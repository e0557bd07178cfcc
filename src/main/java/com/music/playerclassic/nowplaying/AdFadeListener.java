/*
 * Tracks the cover ad's fade-in started by AdShowRunnable. The ad view is made visible when the
 * fade starts, and adAnimating stays true while it runs. When the fade ends, nativeAd is cleared
 * so the next scheduleAdShow takes a fresh ad. Animator.cancel calls onAnimationCancel and then
 * onAnimationEnd, so a cancelled fade clears nativeAd too.
 */
package com.music.playerclassic.nowplaying;

import android.animation.Animator;
import android.view.View;

final class AdFadeListener implements Animator.AnimatorListener{
    final NowPlayingFragment owner;

    AdFadeListener(NowPlayingFragment owner){
        this.owner = owner;
    }
    @Override
    public final void onAnimationStart(Animator animation) {
        owner.coverAdView.setVisibility(View.VISIBLE);
        owner.adAnimating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.coverAdView.setVisibility(View.VISIBLE);

        owner.nativeAd = null;
        owner.adAnimating = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        owner.adAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
