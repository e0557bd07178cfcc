/*
 * Closes the playing queue sheet on click; while the fragment's bottomSheet is null, the click
 * does nothing.
 */
package com.music.playerclassic.fragments;

import android.view.View;

final class ClosePlayingQueueListener implements View.OnClickListener {
	final PlayingQueueBottomSheetFragment fragment;

	ClosePlayingQueueListener(PlayingQueueBottomSheetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.bottomSheet != null) {
			fragment.bottomSheet.close((Runnable) null);
		}
	}
}
