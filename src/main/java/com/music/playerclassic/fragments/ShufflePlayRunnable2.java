package com.music.playerclassic.fragments;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.Navigator;

final class ShufflePlayRunnable2 implements Runnable {
	final DeferredClickListener fragment;

	ShufflePlayRunnable2(DeferredClickListener fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Plays the wrapped listener's fragment songList shuffled with repeat 0 and shuffle 1,
		// then redraws the list. The event is logged only while that fragment is still added.
		Navigator.openNowPlaying(fragment.fragment.getActivity(), null);

		MusicPlayer.shuffleAll(fragment.fragment.getActivity(), fragment.fragment.songList, true);
		MusicPlayer.setRepeatMode(0);
		MusicPlayer.setShuffleMode(1);
		fragment.fragment.recyclerView.getAdapter().notifyDataSetChanged();
		
		if (fragment.fragment.isAdded()) {
			BehaviorTracker.recordBehavior(fragment.fragment.getActivity(), "albumDetail", "shufflePlay");
		}
	}
}
