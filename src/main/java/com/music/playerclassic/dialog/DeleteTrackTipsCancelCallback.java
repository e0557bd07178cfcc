package com.music.playerclassic.dialog;

final class DeleteTrackTipsCancelCallback implements com.afollestad.materialdialogs.u {
    final DeleteTrackDialog owner;

    DeleteTrackTipsCancelCallback(DeleteTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // The simple tips dialog wires only this cancel callback.
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
