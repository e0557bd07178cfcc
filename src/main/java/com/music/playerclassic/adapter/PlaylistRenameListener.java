/*
 * Rename entry of a playlist's action menu. It opens the create-playlist dialog preset with the
 * playlist's name and id; completing that dialog reloads the playlists screen. It then closes the
 * menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.CreatePlaylistDialog;
import com.music.playerclassic.models.Playlist;

final class PlaylistRenameListener implements View.OnClickListener {
    final PlaylistMenuClickListener parent;
    final ActionMenu dialog;
    PlaylistRenameListener(PlaylistMenuClickListener paramPlaylistAdapter,ActionMenu dialog) {
        this.parent = paramPlaylistAdapter;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {

        Playlist playlist =  parent.adapter.playlists.get(parent.position);
        if (playlist != null) {
            // This local dialog shadows the menu field, so the dismiss below, outside the if
            // block, closes the action menu and not the rename dialog.
            CreatePlaylistDialog dialog = new CreatePlaylistDialog(parent.adapter.activity, 1,playlist.name, playlist.id);
            dialog.listener = new RenameCallback(this);
            dialog.show();
        }
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "playlist", "rename");
    }
}
