/*
 * Ad-pool listener for NotifyFBAdDialogNoPadding. When the pool reports an ad as loaded or ready,
 * it takes the ad and hands it to the dialog's bindAd. Both the group callback and the failure
 * callback do nothing, so a failed load leaves the dialog unbound.
 */
package com.fw.basemodules.activity;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.FacebookAdItem;

/**
 * Registered with AdManager under key 101 in onCreate, and removed in onDestroy.
 */
final class NoPaddingAdListener implements AdListener2 {
    final NotifyFBAdDialogNoPadding activity;

    NoPaddingAdListener(NotifyFBAdDialogNoPadding activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupLoaded(AdGroup adGroup) {

    }

    @Override
    public final void onAdLoaded(AdItem adItem) {
        // A null item is ignored, and so is an item that is not a FacebookAdItem.
        if (adItem == null) {
            return;
        }
        if (adItem instanceof FacebookAdItem) {
            // The taken object is cast to NativeAd. bindAd itself returns without work if the
            // result is null.
            NativeAd nativeAd = (NativeAd) adItem.takeAd();
            activity.bindAd(nativeAd);
        }
    }

    @Override
    public final void onAdFailed(AdItem adItem) {

    }

    /**
     * Same handling as onAdLoaded, so whichever of the two callbacks the pool fires binds the ad.
     */
    @Override
    public final void onAdReady(AdItem adItem) {
        if (adItem == null) {
            return;
        }
        if (adItem instanceof FacebookAdItem) {
            NativeAd nativeAd = (NativeAd) adItem.takeAd();
            activity.bindAd(nativeAd);
        }
    }
}
