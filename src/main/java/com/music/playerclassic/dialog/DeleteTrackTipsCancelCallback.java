package com.music.playerclassic.dialog;

final class DeleteTrackTipsCancelCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final DeleteTrackDialog owner;

    DeleteTrackTipsCancelCallback(DeleteTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The simple tips dialog wires only this cancel callback.
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
