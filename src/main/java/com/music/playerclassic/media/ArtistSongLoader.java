package com.music.playerclassic.media;

import android.content.Context;
import android.provider.MediaStore;

import com.music.playerclassic.model.Song;

import java.util.ArrayList;

/**
 * The songs of one artist.
 */
public final class ArtistSongLoader {

    /**
     * The artist's songs by album, then track number. Never null.
     */
    public static ArrayList<Song> getSongsForArtist(Context context, long artistId) {
        return SongLoader.query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SongLoader.SONG_COLUMNS,
                SongLoader.MUSIC + " AND artist_id=" + artistId, "album_key, track, title_key");
    }
}
