/*
 * Forwards the positive button of PlaylistDeleteDialog to the owner's public clickListener,
 * passing the owner's titleView as the view argument; nothing happens when no listener is set.
 */
package com.music.playerclassic.dialog;

final class PlaylistDeleteClickListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final PlaylistDeleteDialog owner;

    PlaylistDeleteClickListener(PlaylistDeleteDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(owner.titleView);
        }
    }
}
