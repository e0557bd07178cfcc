/*
 * Opens the lock-screen ad dialog when a touch on the ad view ends, using the activity, native ad
 * and tag captured at construction.
 */
package com.music.playerclassic.activities;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.NativeAd;

final class AdTouchListener implements View.OnTouchListener {
    final LockScreenAdActivity activity;
    final NativeAd nativeAd;
    final int clickType;
    final int adType;
    final String adTag;

    AdTouchListener(LockScreenAdActivity activity, NativeAd nativeAd, String str) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.clickType = 1;
        this.adType = 1;
        this.adTag = str;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, so the dialog opens once per gesture, when the finger
        // lifts, and not on press or move.
        if (motionEvent.getAction() == 1) {
            LockScreenAdActivity.openAdDialog(activity, nativeAd, adTag);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
