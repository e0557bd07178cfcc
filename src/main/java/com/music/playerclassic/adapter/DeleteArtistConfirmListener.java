/*
 * Runs after the user confirms an artist delete. It loads the artist's songs, deletes those
 * tracks, then clears the artist fragment's skip-refresh flag.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.media.ArtistSongLoader;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;

import java.util.ArrayList;

final class DeleteArtistConfirmListener implements View.OnClickListener {
    final DeleteArtistListener listener;

    DeleteArtistConfirmListener(DeleteArtistListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Song> songs = ArtistSongLoader.getSongsForArtist(listener.menuListener.adapter.activity,
                listener.menuListener.adapter.artists.get(listener.menuListener.position).id);
        // Null when the artist has no songs, so deleteTracks receives null in that case.
        long[] songIds = null;
        if (songs.size() > 0) {
            songIds = new long[songs.size()];
            for (int i = 0; i < songs.size(); i++)
                songIds[i] = songs.get(i).id;
        }
        TrackQuery.deleteTracks(listener.menuListener.adapter.activity, songIds);
        // The fragment may be null, so the flag is reset only when one is attached.
        if(listener.menuListener.adapter.fragment != null)
            listener.menuListener.adapter.fragment.setSkipRefresh(false);
    }
}
