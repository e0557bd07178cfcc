/*
 * The same two-step flow for playing-queue rows. It sets the queue position to the tapped row,
 * then posts NotifyItemChangedRunnable2 after 50 ms.
 */
package com.music.playerclassic.adapter;

import android.os.Handler;

import com.music.playerclassic.MusicPlayer;

final class ShowPopupDelayedRunnable2 implements Runnable {
    final PlayingViewHolder holder;

    ShowPopupDelayedRunnable2(PlayingViewHolder playingViewHolder) {
        this.holder = playingViewHolder;
    }

    public final void run() {
        MusicPlayer.setQueuePosition(this.holder.getAdapterPosition());
        new Handler().postDelayed(new NotifyItemChangedRunnable2(this), 50);
    }
}
