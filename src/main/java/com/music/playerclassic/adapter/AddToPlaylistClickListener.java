/*
 * Handles a song menu's add-to-playlist action by opening the playlist picker for the one song at
 * the menu's position. PlaylistSavedCallback reloads the playlists tab when the dialog completes.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;
import com.music.playerclassic.model.Song;

final class AddToPlaylistClickListener implements View.OnClickListener {
    final SongMenuClickListener listener;
    final ActionMenu menu;

    AddToPlaylistClickListener(SongMenuClickListener songMenuClickListener, ActionMenu actionMenu) {
        this.listener = songMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        // The Song object itself is handed to the dialog, whereas the folder version passes an
        // array of ids.
        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(this.listener.adapter.activity, this.listener.adapter.songs.get(this.listener.position));
        addToPlaylistDialog.listener = new PlaylistSavedCallback(this);
        addToPlaylistDialog.show();
        // The action menu is dismissed as soon as the picker is shown, not when a playlist is
        // chosen.
        this.menu.dismiss();
    }
}
