/*
 * Removes a dismissed ad card from the lock-screen activity's ad container and hides that
 * container; for every position except 1 it first unregisters the native ad from its views.
 */
package com.music.playerclassic.activities;

import android.view.View;

import com.facebook.ads.NativeAd;
import com.fw.ls.mobilecharging.view.AdCardView;
import com.fw.ls.mobilecharging.view.AdDismissCallback;

final class AdDismissListener implements AdDismissCallback {
    final LockScreenAdActivity activity;
    final int position;
    final NativeAd nativeAd;
    final AdCardView adContainer;

    AdDismissListener(LockScreenAdActivity activity, int i, NativeAd nativeAd, AdCardView adCardView) {
        this.activity = activity;
        this.position = i;
        this.nativeAd = nativeAd;
        this.adContainer = adCardView;
    }

    @Override
    public final void onDismiss(View view) {
        // Position 1 keeps its ad registered; any other position calls unregisterView, which
        // detaches the ad from the views it was registered on.
        if (position != 1) {
            this.nativeAd.unregisterView();
        }
        // 8 is View.GONE; activity.adContainer is the parent, while this.adContainer is the card
        // view taken out of it.
        activity.adContainer.setVisibility(8);
        activity.adContainer.removeView(this.adContainer);
    }
}
