package com.music.playerclassic.dialog;

final class PlaylistDeleteClickListener implements com.afollestad.materialdialogs.u {
    final PlaylistDeleteDialog owner;

    PlaylistDeleteClickListener(PlaylistDeleteDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // With no listener set, the OK button does nothing.
        if (owner.clickListener != null) {
            owner.clickListener.onClick(owner.titleView);
        }
    }
}
