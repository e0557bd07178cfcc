/*
 * Deferred playback for a tapped album song row. It plays the album's songIds from this row
 * onward, reading the holder's adapter position only when it runs, then redraws the list.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.SortOrder;

final class PlaySongRunnable implements Runnable {
    final AlbumSongViewHolder holder;

    PlaySongRunnable(AlbumSongViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        MusicPlayer.playAll(holder.adapter.activity, holder.adapter.songIds,
                holder.getAdapterPosition() - 1, holder.adapter.albumId, SortOrder.Artist, false);
        holder.adapter.notifyDataSetChanged();
    }
}
