/*
 * Second step of a song-row tap. It refreshes the row at SongListAdapter.count and then the tapped
 * row, so both redraw after the queue position changes.
 */
package com.music.playerclassic.adapter;

final class NotifyItemChangedRunnable implements Runnable {
    final ShowPopupDelayedRunnable runnable;

    NotifyItemChangedRunnable(ShowPopupDelayedRunnable showPopupDelayedRunnable) {
        this.runnable = showPopupDelayedRunnable;
    }

    public final void run() {
        this.runnable.holder.adapter.notifyItemChanged(SongListAdapter.count);
        this.runnable.holder.adapter.notifyItemChanged(this.runnable.holder.getAdapterPosition());
    }
}
