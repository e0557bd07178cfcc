package com.music.playerclassic.media;

import android.content.Context;
import android.provider.MediaStore;

import com.music.playerclassic.model.Song;

import java.util.List;

/**
 * The songs of a playlist.
 */
public final class PlaylistRepository {
    /** SongLoader's columns with the track id read from the member row. */
    private static final String[] MEMBER_COLUMNS = {"audio_id", "title", "artist", "album", "duration",
            "track", "artist_id", "album_id", "_data"};

    /**
     * The playlist's songs in play order. Never null.
     */
    public static List<Song> getSongsInPlaylist(Context context, long playlistId) {
        return SongLoader.query(context, MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                MEMBER_COLUMNS, SongLoader.MUSIC, "play_order");
    }
}
