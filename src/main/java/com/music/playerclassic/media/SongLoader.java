package com.music.playerclassic.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Song lists of one album and of the play queue.
 */
public final class SongLoader {
    /** The columns that readSongs reads, in this order. */
    static final String[] SONG_COLUMNS = {"_id", "title", "artist", "album", "duration", "track",
            "artist_id", "album_id", "_data"};
    /** Music rows with a title, as the song list shows them. */
    static final String MUSIC = "is_music=1 AND title != ''";

    /**
     * The album's songs in track order. Never null.
     */
    public static List<Song> getSongsForAlbum(Context context, long albumId) {
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_COLUMNS,
                MUSIC + " AND album_id=" + albumId, "track, title_key");
    }

    /**
     * The songs of the play queue in queue order; a track that is no longer in the media store
     * is left out. Empty when the service is not bound.
     */
    public static List<Song> getQueueSongs(Context context) {
        long[] queue = MusicPlayer.getQueue();
        List<Song> songs = new ArrayList<>();
        if (queue.length == 0) return songs;
        StringBuilder ids = new StringBuilder();
        for (long id : queue) {
            if (ids.length() > 0) ids.append(',');
            ids.append(id);
        }
        HashMap<Long, Song> byId = new HashMap<>();
        for (Song song : query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_COLUMNS,
                "_id IN (" + ids + ")", null)) {
            byId.put(song.id, song);
        }
        for (long id : queue) {
            Song song = byId.get(id);
            if (song != null) songs.add(song);
        }
        return songs;
    }

    /**
     * Runs a query whose projection starts with the nine SONG_COLUMNS (the first may be the
     * track id under another name) and reads it into songs. A null context or cursor gives an
     * empty list.
     */
    static ArrayList<Song> query(Context context, Uri uri, String[] projection, String selection, String sortOrder) {
        ArrayList<Song> songs = new ArrayList<>();
        if (context == null) return songs;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, sortOrder);
        if (cursor == null) return songs;
        try {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getLong(0), cursor.getLong(7), cursor.getLong(6), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5),
                        cursor.getString(8)));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }
}
