package com.music.playerclassic.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.music.playerclassic.models.Artist;
import com.music.playerclassic.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Artists of the media store, sorted as the artist sort setting says.
 */
public final class ArtistQuery {

    /**
     * Columns in this order: id, artist, number of albums, number of songs. A null context gives
     * a null cursor.
     */
    public static Cursor makeArtistCursor(Context context, String selection, String[] selectionArgs) {
        if (context == null) return null;
        return context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "artist", "number_of_albums", "number_of_tracks"},
                selection, selectionArgs, AppPrefs.getInstance(context).getArtistSortOrder());
    }

    /**
     * Reads a cursor made by makeArtistCursor and closes it. A null cursor gives an empty list.
     */
    public static List<Artist> getArtistsForCursor(Context context, Cursor cursor) {
        List<Artist> artists = new ArrayList<>();
        if (cursor == null) return artists;
        try {
            while (cursor.moveToNext()) {
                artists.add(new Artist(cursor.getLong(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return artists;
    }

    public static List<Artist> getAllArtists(Context context) {
        return getArtistsForCursor(context, makeArtistCursor(context, null, null));
    }
}
