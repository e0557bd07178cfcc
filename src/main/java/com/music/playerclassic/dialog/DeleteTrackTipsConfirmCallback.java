/*
 * Confirm handler for the plain tip form of DeleteTrackDialog. It forwards OK to onConfirm on the
 * owner's listener and is skipped when no listener is set.
 */
package com.music.playerclassic.dialog;

final class DeleteTrackTipsConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final DeleteTrackDialog owner;

    DeleteTrackTipsConfirmCallback(DeleteTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The simple tips dialog wires only this confirm callback.
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }
}
