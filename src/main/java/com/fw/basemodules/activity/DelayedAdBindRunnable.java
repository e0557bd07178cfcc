/*
 * Runnable posted by CoverClickListener that calls the dialog's setFinishOnTouch for the ad. For a
 * LockScreenAdDialog this picks up its override, which also tracks the click.
 */
package com.fw.basemodules.activity;

import com.facebook.ads.NativeAd;

final class DelayedAdBindRunnable implements Runnable {
    final NotifyFBAdDialogNoPadding padding;
    final NativeAd ad;

    DelayedAdBindRunnable(NotifyFBAdDialogNoPadding padding, NativeAd ad) {
        this.padding = padding;
        this.ad = ad;
    }

    @Override
    public final void run() {
        padding.setFinishOnTouch(ad);
    }
}
