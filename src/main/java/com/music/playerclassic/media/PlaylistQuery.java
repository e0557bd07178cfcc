package com.music.playerclassic.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.music.playerclassic.models.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists of the media store.
 */
public final class PlaylistQuery {

    /**
     * Every playlist by name, each with the number of songs it lists. The list is a new,
     * mutable one; empty when there is no playlist or no context.
     */
    public static List<Playlist> getPlaylists(Context context) {
        List<Playlist> playlists = new ArrayList<>();
        if (context == null) return playlists;
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "name"}, null, null, "name");
        if (cursor == null) return playlists;
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                playlists.add(new Playlist(id, cursor.getString(1),
                        PlaylistRepository.getSongsInPlaylist(context, id).size()));
            }
        } finally {
            cursor.close();
        }
        return playlists;
    }
}
