/*
 * Handles the OK or Retry button of SdCardPermissionDialog. When
 * SdCardUtils.supportsDocumentTree() passes, it starts the system folder picker,
 * OPEN_DOCUMENT_TREE, for a result with request code 42. Any exception from starting the picker is
 * ignored, and the dialog is dismissed either way.
 */
package com.music.playerclassic.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SdCardPermissionClickListener implements View.OnClickListener {
    final SdCardPermissionDialog owner;

    SdCardPermissionClickListener(SdCardPermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = owner.activity;
        if (com.app.utils.SdCardUtils.supportsDocumentTree()) {
            try {
                activity.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 42);
            } catch (Exception e) {
            }
        }
        owner.dismiss();
    }
}
