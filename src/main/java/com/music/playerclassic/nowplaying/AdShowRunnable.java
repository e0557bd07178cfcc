/*
 * Runs when scheduleAdShow posts it two seconds after an ad is ready. It binds the taken NativeAd
 * into the cover ad view, then fades the view's alpha from 0 to 1 over 500 ms on a decelerating
 * curve.
 */
package com.music.playerclassic.nowplaying;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

final class AdShowRunnable implements Runnable {
    final NowPlayingFragment owner;

    AdShowRunnable(NowPlayingFragment owner){

        this.owner = owner;
    }
    @Override
    public final void run() {

        if (owner.adObject != null) {

            String unitId = owner.adObject.getUnitId();
            // Does nothing when no ad was taken or the ad has not finished loading; only a later
            // scheduleAdShow tries again.
            if( owner.nativeAd!=null && owner.nativeAd.isAdLoaded()){
                owner.coverAdView.loadAd( owner.nativeAd, 4, unitId, owner.adPosition);

                owner.adFadeAnimator = ObjectAnimator.ofFloat(owner.coverAdView, "alpha", 0f, 1f);
                owner.adFadeAnimator.setInterpolator(new DecelerateInterpolator());
                owner.adFadeAnimator.setDuration(500);

                owner.adFadeAnimator.addListener(new AdFadeListener(owner));
                owner.adFadeAnimator.start();
            }

        }

    }

}
