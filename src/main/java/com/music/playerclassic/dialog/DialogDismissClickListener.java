/*
 * Cancel-button handler for SdCardPermissionDialog that only dismisses the owner dialog.
 */
package com.music.playerclassic.dialog;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final SdCardPermissionDialog owner;

    DialogDismissClickListener(SdCardPermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
