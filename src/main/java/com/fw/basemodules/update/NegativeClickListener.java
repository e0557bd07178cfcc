/*
 * Turns the cancel button's view click into a call to the builder's cancelListener, passing the
 * dialog and -2 (DialogInterface.BUTTON_NEGATIVE).
 */
package com.fw.basemodules.update;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final UpdateDialogBuilder builder;
    final UpdateDialog dialog;

    NegativeClickListener(UpdateDialogBuilder b, UpdateDialog a) {
        builder = b;
        dialog = a;
    }

    @Override
    public final void onClick(View v) {
        builder.cancelListener.onClick(dialog, -2);
    }
}
