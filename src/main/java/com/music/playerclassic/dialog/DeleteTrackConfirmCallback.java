/*
 * Positive-button handler for the file-options form of DeleteTrackDialog; it calls onConfirm on
 * the owner's listener and does nothing when that listener is null.
 */
package com.music.playerclassic.dialog;

final class DeleteTrackConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final DeleteTrackDialog owner;

    DeleteTrackConfirmCallback(DeleteTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }
}
