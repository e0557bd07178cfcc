/*
 * Deletes a confirmed song from the device and from the album adapter. It then rebuilds the cached
 * IDs, redraws the list, refreshes the album fragment and leaves the screen once no songs remain.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;

final class DeleteSongConfirmListener implements View.OnClickListener {
    final DeleteSongListener listener;

    DeleteSongConfirmListener(DeleteSongListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Find the song to delete
        Song deleteSong = listener.menuListener.adapter.getSong(listener.menuListener.position);

        // Delete it from the device
        TrackQuery.deleteTrack(listener.menuListener.adapter.activity, deleteSong);

        // Also delete it from the adapter
        listener.menuListener.adapter.songs.remove(deleteSong);
        listener.menuListener.adapter.songs = listener.menuListener.adapter.songs;
        // songIds must be rebuilt after the removal; otherwise play actions would take start
        // indexes into the old, longer array.
        listener.menuListener.adapter.songIds = listener.menuListener.adapter.getSongIds();

        // Tell the adapter that the dataset changed!
        listener.menuListener.adapter.notifyDataSetChanged();

        if (listener.menuListener.adapter.fragment != null)
            AlbumFragment.refresh();

        // With the last song gone the album screen is empty, so the activity goes back.
        if (listener.menuListener.adapter.songs.size() == 0)
            listener.menuListener.adapter.activity.onBackPressed();
    }
}
