/*
 * Dialog click listener used as the update dialog's cancel action; any click only dismisses the
 * dialog.
 */
package com.fw.basemodules.update;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final SelfUpdater updater;

    DismissClickListener(SelfUpdater selfUpdater) {
        updater = selfUpdater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
