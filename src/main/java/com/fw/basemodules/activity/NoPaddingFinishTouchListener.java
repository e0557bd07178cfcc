/*
 * Default finish-on-touch listener for NotifyFBAdDialogNoPadding, installed on the ad by
 * setFinishOnTouch, that closes the dialog on finger-up.
 */
package com.fw.basemodules.activity;

import android.view.MotionEvent;
import android.view.View;

final class NoPaddingFinishTouchListener implements View.OnTouchListener {
    final NotifyFBAdDialogNoPadding padding;

    NoPaddingFinishTouchListener(NotifyFBAdDialogNoPadding padding) {
        this.padding = padding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            padding.finish();
        }
        // Not consuming the touch lets it continue to normal handling after finish is requested.
        return false;
    }
}
