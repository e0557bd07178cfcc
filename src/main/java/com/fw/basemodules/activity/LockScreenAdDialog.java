/*
 * Variant of the no-padding ad dialog whose finish-on-touch listener also records a click before
 * closing.
 */
package com.fw.basemodules.activity;

import com.facebook.ads.NativeAd;

public class LockScreenAdDialog extends NotifyFBAdDialogNoPadding {

    @Override
    public final void setFinishOnTouch(com.facebook.ads.NativeAd nativeAd) {
        // This replaces the plain NoPaddingFinishTouchListener. Both are reached through the same
        // setFinishOnTouch call in bindAd or DelayedAdBindRunnable.
        nativeAd.setOnTouchListener(new LockScreenTouchListener(this, nativeAd));
    }
}
