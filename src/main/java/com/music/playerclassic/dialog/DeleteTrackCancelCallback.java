package com.music.playerclassic.dialog;

final class DeleteTrackCancelCallback implements com.afollestad.materialdialogs.u {
    final DeleteTrackDialog owner;

    DeleteTrackCancelCallback(DeleteTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // With no listener set, cancelling does nothing.
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
