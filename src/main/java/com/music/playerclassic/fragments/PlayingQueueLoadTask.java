/*
 * Loads the queue's songs into a new PlayingQueueAdapter in doInBackground, returning a non-null
 * marker only when the fragment still has an activity. onPostExecute uses that marker to attach
 * the adapter, scroll near the queue position, show the count, and then install
 * PlayingQueueChangeListener for later changes.
 */
package com.music.playerclassic.fragments;

import android.support.v7.app.AppCompatActivity;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.adapter.PlayingQueueAdapter;
import com.music.playerclassic.media.SongLoader;

final class PlayingQueueLoadTask extends AsyncLoadTask {
	final PlayingQueueBottomSheetFragment fragment;

	PlayingQueueLoadTask(PlayingQueueBottomSheetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Object doInBackground(Object[] args) {
		if (fragment.getActivity() != null) {
			fragment.adapter = new PlayingQueueAdapter((AppCompatActivity) fragment.getActivity(),
					SongLoader.getQueueSongs(fragment.getActivity()));
			return "Executed";
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null result means no adapter was built, so nothing in the fragment is touched.
		if (((String)result) != null) {
			fragment.recyclerView.setAdapter(fragment.adapter);
			fragment.recyclerView.scrollToPosition(MusicPlayer.getQueuePosition() - 1);
        	fragment.updateQueueCounts(fragment.adapter.getItemCount());
        	fragment.adapter.listener = new PlayingQueueChangeListener(this);
		}
	}
}
