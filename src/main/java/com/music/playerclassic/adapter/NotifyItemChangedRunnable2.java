/*
 * Second step of a queue-row tap. It refreshes the row at the stored
 * PlayingQueueAdapter.playingPosition and then the tapped row, so their visualizers are redrawn.
 */
package com.music.playerclassic.adapter;

final class NotifyItemChangedRunnable2 implements Runnable {
    final ShowPopupDelayedRunnable2 runnable;

    NotifyItemChangedRunnable2(ShowPopupDelayedRunnable2 showPopupDelayedRunnable2) {
        this.runnable = showPopupDelayedRunnable2;
    }

    public final void run() {
        this.runnable.holder.adapter.notifyItemChanged(PlayingQueueAdapter.playingPosition);
        this.runnable.holder.adapter.notifyItemChanged(this.runnable.holder.getAdapterPosition());
    }
}
