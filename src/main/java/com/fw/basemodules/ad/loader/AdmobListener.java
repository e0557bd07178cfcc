/*
 * On an Admob load failure, marks its ad as not loaded and reports failure to the ad's callback;
 * openings are ignored.
 */
package com.fw.basemodules.ad.loader;

import com.google.android.gms.ads.AdListener;

final class AdmobListener extends AdListener {
    final AdmobNativeAd owner;

    AdmobListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(int error) {
        owner.loaded = false;
        owner.notifyFailed();
    }

    @Override
    public final void onAdOpened() {
    }
}
