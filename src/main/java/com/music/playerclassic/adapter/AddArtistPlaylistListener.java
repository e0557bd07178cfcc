/*
 * Handles the add-to-playlist entry of an artist's action menu. It loads every song of the artist
 * at the menu's position, collects their IDs and opens a playlist picker for them. A
 * PlaylistAddedCallback is attached so the picker can report completion back through this listener
 * to the artist fragment.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;
import com.music.playerclassic.media.ArtistSongLoader;
import com.music.playerclassic.model.Song;

import java.util.ArrayList;

final class AddArtistPlaylistListener implements View.OnClickListener {
    final ActionMenu dialog;
    final ArtistMenuListener menuListener;

    AddArtistPlaylistListener(ArtistMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Song> songs = ArtistSongLoader.getSongsForArtist(menuListener.adapter.activity,
                menuListener.adapter.artists.get(menuListener.position).id);
        // Stays null when the artist has no songs, so the picker receives null rather than an
        // empty array.
        long[] songIds = null;
        if (songs.size() > 0) {
            songIds = new long[songs.size()];
            for (int i = 0; i < songs.size(); i++)
                songIds[i] = songs.get(i).id;
        }

        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(
                menuListener.adapter.activity, songIds);

        addToPlaylistDialog.listener = new PlaylistAddedCallback(this);
        addToPlaylistDialog.show();

        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artist", "addPlaylist");
    }
}
