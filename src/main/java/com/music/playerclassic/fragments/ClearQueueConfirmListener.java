/*
 * Empties the adapter's list and closes the sheet first, then clears the player's queue, resets
 * its repeat and shuffle modes and sets the shown count to zero.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.adapter.PlayingQueueAdapter;

final class ClearQueueConfirmListener implements View.OnClickListener {
	final ClearQueueClickListener listener;

	ClearQueueConfirmListener(ClearQueueClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		PlayingQueueAdapter adapter = listener.fragment.adapter;
		// notifyDataSetChanged is needed because songs is cleared directly, not through an adapter
		// method.
		adapter.songs.clear();
		adapter.notifyDataSetChanged();
		if (listener.fragment.bottomSheet != null) {
			listener.fragment.bottomSheet.close((Runnable) null);
		}

		MusicPlayer.clearQueue();
		MusicPlayer.setRepeatMode(2);
		MusicPlayer.setShuffleMode(0);
		listener.fragment.updateQueueCounts(0);
	}
}
