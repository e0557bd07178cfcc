/*
 * Confirm handler for deleting a song from search results. It deletes the track, drops it from the
 * results list, redraws the list, refreshes the album screen and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;

final class SearchDeleteCallback implements View.OnClickListener {
    final SearchDeleteListener parent;
    SearchDeleteCallback(SearchDeleteListener paramSearchSongAdapter) {
        this.parent = paramSearchSongAdapter;
    }
    @Override
    public final void onClick(View v) {
        // The song is read at the menu's stored position before removal; remove by object then
        // drops the first element equal to it.
        Song song = (Song) (parent.parent.adapter.songs.get(parent.parent.position));
        TrackQuery.deleteTrack(parent.parent.adapter.activity, song);
        parent.parent.adapter.songs.remove(song);
        parent.parent.adapter.songs = parent.parent.adapter.songs;
        parent.parent.adapter.notifyDataSetChanged();
        AlbumFragment.refresh();
        com.app.utils.BehaviorTracker.recordBehavior(parent.parent.adapter.activity, "search", "delete");
    }
}
