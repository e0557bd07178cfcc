/*
 * Deferred task posted when a song row is tapped. When it runs, it reads the song at the holder's
 * current adapter position and starts playing just that song.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

final class SearchPlaySongRunnable implements Runnable {

    final SearchViewHolder holder;

    SearchPlaySongRunnable(SearchViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void run() {
        long[] songs = new long[]{((Song) holder.adapter.songs.get(holder.getAdapterPosition())).id};
        MusicPlayer.playAll(holder.adapter.activity, songs, 0, -1, SortOrder.NA, false);
    }
}
