/*
 * Turns the update button's view click into a call to the builder's updateListener, passing the
 * dialog and -1 (DialogInterface.BUTTON_POSITIVE).
 */
package com.fw.basemodules.update;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final UpdateDialogBuilder builder;
    final UpdateDialog dialog;

    PositiveClickListener(UpdateDialogBuilder b, UpdateDialog a) {
        builder = b;
        dialog = a;
    }

    @Override
    public final void onClick(View v) {
        builder.updateListener.onClick(dialog, -1);
    }
}
