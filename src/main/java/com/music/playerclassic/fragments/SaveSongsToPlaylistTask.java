/*
 * Appends songs to the detail fragment's MediaStore playlist off the main thread. It reads the
 * playlist's existing play_order values, numbers the new members after the highest one, and
 * inserts them as one batch through the media content provider. Nothing is written when the
 * playlist id is not positive, the fragment has no activity, or the list is null or empty.
 */
package com.music.playerclassic.fragments;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;

import com.music.playerclassic.model.Song;

import java.util.ArrayList;
import java.util.List;

final class SaveSongsToPlaylistTask implements Runnable {
    final PlaylistDetailFragment fragment;
    final List songs;

    SaveSongsToPlaylistTask(PlaylistDetailFragment fragment, List songs) {
        this.fragment = fragment;
        this.songs = songs;
    }

    public final void run() {
        Context context = this.fragment.getActivity();
        long playlistId = this.fragment.playlistId;
        List songList = this.songs;
        if (playlistId > 0 && context != null && songList != null && !songList.isEmpty()) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            // play_order continues after the playlist's existing members.
            int base = 0;
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"play_order"}, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // Orders 0, 1 and 4 give base 5, so three new songs get 5, 6 and 7; an
                        // empty playlist or a null cursor gives base 0.
                        base = Math.max(base, cursor.getInt(0) + 1);
                    }
                } finally {
                    cursor.close();
                }
            }
            int index = 0;

            for (Object o : songList) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri)
                        .withValue("play_order", base + index).withValue("audio_id", ((Song) o).id);
                // Every 100th insert (index 99, 199 and so on) is marked as a yield point, so the
                // provider can let other work run during a long batch.
                if ((index + 1) % 100 == 0) {
                    builder.withYieldAllowed(true);
                }

                operations.add(builder.build());
                index++;
            }

            try {
                // Any failure is swallowed, and the caller is never told whether the songs were
                // saved.
                context.getContentResolver().applyBatch("media", operations);
            } catch (RemoteException | OperationApplicationException e) {
            } catch (Exception e) {
            }

        }
    }
}
