/*
 * Click listener for the close button of NotifyFBAdDialogNoPadding; a click finishes that dialog.
 */
package com.fw.basemodules.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final NotifyFBAdDialogNoPadding activity;

    FinishOnClickListener(NotifyFBAdDialogNoPadding activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
