/*
 * Keeps the queue sheet in step with its adapter: each data change shows the new item count, and
 * an empty queue closes the sheet when one exists.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.adapter.QueueChangeListener;

final class PlayingQueueChangeListener implements QueueChangeListener {
	final PlayingQueueLoadTask task;

	PlayingQueueChangeListener(PlayingQueueLoadTask task) {
		this.task = task;
	}

	@Override
	public void onDataChanged() {
    	task.fragment.updateQueueCounts(task.fragment.adapter.getItemCount());
    	if (task.fragment.adapter.getItemCount() == 0 && task.fragment.bottomSheet != null) {
    		task.fragment.bottomSheet.close((Runnable) null);
    	}
	}
}
