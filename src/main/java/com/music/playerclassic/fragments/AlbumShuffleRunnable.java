package com.music.playerclassic.fragments;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.Navigator;

final class AlbumShuffleRunnable implements Runnable {
	final AlbumShuffleClickListener listener;

	AlbumShuffleRunnable(AlbumShuffleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Plays the wrapped listener's fragment songList shuffled with repeat 0 and shuffle 1,
		// then redraws the list. The event is logged only while that fragment is still added.
		Navigator.openNowPlaying(listener.fragment.getActivity(), null);

		MusicPlayer.shuffleAll(listener.fragment.getActivity(), listener.fragment.songList, true);
		MusicPlayer.setRepeatMode(0);
		MusicPlayer.setShuffleMode(1);
		listener.fragment.recyclerView.getAdapter().notifyDataSetChanged();
		
		if (listener.fragment.isAdded()) {
			BehaviorTracker.recordBehavior(listener.fragment.getActivity(), "albumDetail", "shufflePlay");
		}
	}
}
