/*
 * Plays the adapter's song list from a tapped row, redraws the adapter and records "listPlay".
 * MixedSongViewHolder posts it 100 ms after the tap.
 */
package com.music.playerclassic.adapter;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.SortOrder;

final class PlayDelayedRunnable implements Runnable {
    final MixedSongViewHolder viewHolder;

    PlayDelayedRunnable(MixedSongViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        // position is offset by one for the list header
        MusicPlayer.playAll(viewHolder.adapter.activity, viewHolder.adapter.songIds, viewHolder.getAdapterPosition() - 1, viewHolder.adapter.albumId, SortOrder.Album, false);
        // getAdapterPosition is read when the runnable runs, not at tap time. The adapter's
        // albumId and SortOrder.Album go with the song ids, unlike the menu's play action.
        viewHolder.adapter.notifyDataSetChanged();

        BehaviorTracker.recordBehavior(viewHolder.adapter.activity, viewHolder.adapter.sourceType == 1
                ? "playlistDetail" : "albumDetail", "listPlay");
    }
}
