package com.music.playerclassic.dialog;

final class DeleteTrackConfirmCallback implements com.afollestad.materialdialogs.u {
    final DeleteTrackDialog owner;

    DeleteTrackConfirmCallback(DeleteTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // With no listener set, confirming does nothing.
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }
}
