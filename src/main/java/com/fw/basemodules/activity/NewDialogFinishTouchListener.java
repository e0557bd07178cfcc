/*
 * Touch listener set on the ad by NotifyAdListener that closes NotifyFBAdDialogNew when a touch
 * ends.
 */
package com.fw.basemodules.activity;

import android.view.MotionEvent;
import android.view.View;

final class NewDialogFinishTouchListener implements View.OnTouchListener {
    final NotifyFBAdDialogNew activity;

    NewDialogFinishTouchListener(NotifyFBAdDialogNew activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.finish();
        }
        // False means the touch is not consumed, so it keeps flowing to the ad's own handling.
        return false;
    }
}
