/*
 * Touch listener that closes the lock-screen ad dialog when a touch on the ad ends. Before
 * closing, it reports a click through AdClickTracker.
 */
package com.fw.basemodules.activity;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.stats.AdClickTracker;

final class LockScreenTouchListener implements View.OnTouchListener {
    final LockScreenAdDialog dialog;
    final NativeAd ad;

    LockScreenTouchListener(LockScreenAdDialog dialog, NativeAd ad) {
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the finger-up event acts, so a single tap produces one tracked click and one
        // finish, not one per move event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            AdClickTracker.trackClick(dialog, ad, 105, 1, dialog.adKey);
            dialog.finish();
        }
        // Returning false leaves the event unconsumed, so the touch continues to normal handling
        // after the dialog starts finishing.
        return false;
    }
}
