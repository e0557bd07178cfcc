/*
 * Opens a playlist picker for the single song behind an album-list menu, and wires a
 * PlaylistSongAddedCallback so the album fragment is refreshed once the song has been added.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;

final class AddSongPlaylistListener implements View.OnClickListener {
    final ActionMenu dialog;
    final SongMenuListener menuListener;

    AddSongPlaylistListener(SongMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Show the Dialog
        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(
                menuListener.adapter.activity, menuListener.adapter.getSong(menuListener.position));

        // The callback reads this listener's adapter to decide whether AlbumFragment is refreshed
        // once the add completes.
        addToPlaylistDialog.listener = new PlaylistSongAddedCallback(this);
        addToPlaylistDialog.show();

        // Hide the Dialog
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artistDetail", "addPlaylist");
    }
}
