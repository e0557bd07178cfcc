/*
 * Bridges an ad card's close callback to the lock-screen ad dialog: on close it hands the stored
 * activity, native ad and tag to LockScreenAdActivity.openAdDialog.
 */
package com.music.playerclassic.activities;

import com.facebook.ads.NativeAd;
import com.fw.ls.mobilecharging.view.AdCloseCallback;

final class AdCloseListener implements AdCloseCallback {
    final LockScreenAdActivity activity;
    final NativeAd nativeAd;
    final int clickType;
    final int adType;
    final String adTag;

    /**
     * The tag is kept as given, and clickType and adType are always set to 1.
     */
    AdCloseListener(LockScreenAdActivity activity, NativeAd nativeAd, String str) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.clickType = 1;
        this.adType = 1;
        this.adTag = str;
    }

    @Override
    public final void onClose() {
        LockScreenAdActivity.openAdDialog(activity, nativeAd, adTag);
    }
}
