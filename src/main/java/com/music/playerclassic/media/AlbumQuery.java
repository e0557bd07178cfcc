package com.music.playerclassic.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.music.playerclassic.models.Album;
import com.music.playerclassic.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Albums of the media store, sorted as the album sort setting says.
 */
public final class AlbumQuery {

    /**
     * Columns in this order: id, album, artist, artist id, number of songs, first year.
     * A null context gives a null cursor.
     */
    public static Cursor makeAlbumCursor(Context context, String selection, String[] selectionArgs) {
        if (context == null) return null;
        return context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album", "artist", "artist_id", "numsongs", "minyear"},
                selection, selectionArgs, AppPrefs.getInstance(context).getAlbumSortOrder());
    }

    /**
     * Reads a cursor made by makeAlbumCursor and closes it. A null cursor gives an empty list.
     */
    public static List<Album> getAlbumsForCursor(Context context, Cursor cursor) {
        List<Album> albums = new ArrayList<>();
        if (cursor == null) return albums;
        try {
            while (cursor.moveToNext()) {
                albums.add(new Album(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getInt(4), cursor.getInt(5)));
            }
        } finally {
            cursor.close();
        }
        return albums;
    }

    public static List<Album> getAllAlbums(Context context) {
        return getAlbumsForCursor(context, makeAlbumCursor(context, null, null));
    }
}
