/*
 * Delete entry of a playlist's action menu. It opens a confirmation dialog wired to delete the
 * chosen playlist, closes the action menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.PlaylistDeleteDialog;
import com.music.playerclassic.models.Playlist;

final class PlaylistDeleteListener implements View.OnClickListener {
    final PlaylistMenuClickListener parent;
    final ActionMenu dialog;
    PlaylistDeleteListener(PlaylistMenuClickListener paramPlaylistAdapter,ActionMenu dialog) {
        this.parent = paramPlaylistAdapter;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {
        // The position was fixed when the menu opened, so get throws if the list has since shrunk
        // below it.
        Playlist playlist =  parent.adapter.playlists.get(parent.position);
        if (playlist != null) {

            PlaylistDeleteDialog mDialogPlaylistDelete = new PlaylistDeleteDialog(parent.adapter.activity, 0);
            mDialogPlaylistDelete.clickListener = new DeleteConfirmListener(this, playlist);
            mDialogPlaylistDelete.show();

        }
        // The menu closes and the event is recorded even when the lookup gave null.
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "playlist", "delete");
    }
}
