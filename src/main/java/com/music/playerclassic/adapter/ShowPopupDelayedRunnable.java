/*
 * First step of a song-row tap, run 100 ms after it. It sets the player's queue position to the
 * tapped row, then schedules the row refresh 50 ms later.
 */
package com.music.playerclassic.adapter;

import android.os.Handler;

import com.music.playerclassic.MusicPlayer;

final class ShowPopupDelayedRunnable implements Runnable {
    final SongViewHolder holder;

    ShowPopupDelayedRunnable(SongViewHolder songViewHolder) {
        this.holder = songViewHolder;
    }

    public final void run() {
        MusicPlayer.setQueuePosition(this.holder.getAdapterPosition());
        new Handler().postDelayed(new NotifyItemChangedRunnable(this), 50);
    }
}
