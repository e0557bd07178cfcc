/*
 * Receives ad pool results for the lock-screen ad activity. Every callback except onGroupLoaded
 * stores the latest AdItem in activity.adLoader. On a loaded or ready ad, it takes the NativeAd
 * out of the item, keeps it in interstitialAd and shows it with the item's unit id.
 */
package com.music.playerclassic.activities;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;

final class LockScreenAdLoadListener implements AdListener2 {
    final LockScreenAdActivity activity;

    LockScreenAdLoadListener(LockScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupLoaded(AdGroup adGroup) {
    }

    @Override
    public final void onAdLoaded(AdItem adItem) {
        activity.adLoader = adItem;
        // If the pool hands back anything other than a NativeAd, this cast throws
        // ClassCastException.
        activity.interstitialAd = (NativeAd) adItem.takeAd();
        activity.showAd(activity.interstitialAd, adItem.getUnitId());
    }

    @Override
    public final void onAdFailed(AdItem adItem) {
        // On failure, only the item is recorded; nothing is shown, and interstitialAd keeps its
        // previous value.
        activity.adLoader = adItem;
    }

    @Override
    public final void onAdReady(AdItem adItem) {
        activity.adLoader = adItem;
        activity.interstitialAd = (NativeAd) adItem.takeAd();
        activity.showAd(activity.interstitialAd, adItem.getUnitId());
    }
}
