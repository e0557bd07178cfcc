/*
 * Appends all songs of the artist chosen in the action menu to the playback queue, then closes the
 * menu and records the action. Song IDs are gathered in the order the loader returns them.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.media.ArtistSongLoader;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

import java.util.ArrayList;

final class AddArtistQueueListener implements View.OnClickListener {
    final ActionMenu dialog;
    final ArtistMenuListener menuListener;

    AddArtistQueueListener(ArtistMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Song> songs = ArtistSongLoader.getSongsForArtist(
                menuListener.adapter.activity, menuListener.adapter.artists.get(menuListener.position).id);
        // Left null for an artist without songs, so MusicPlayer.addToQueue receives null instead
        // of an empty array.
        long[] songIds = null;
        if (songs.size() > 0) {
            songIds = new long[songs.size()];
            for (int i = 0; i < songs.size(); i++)
                songIds[i] = songs.get(i).id;
        }
        MusicPlayer.addToQueue(menuListener.adapter.activity, songIds, SortOrder.NA);
        dialog.dismiss();
        // Recorded under category "artist", action "addQueue", after the menu is closed.
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artist", "addQueue");
    }
}
