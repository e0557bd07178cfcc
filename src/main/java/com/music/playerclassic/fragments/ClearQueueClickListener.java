/*
 * Asks for confirmation before clearing the play queue: a click opens a PlaylistDeleteDialog whose
 * confirm button runs ClearQueueConfirmListener, which reaches the fragment back through this
 * listener.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.dialog.PlaylistDeleteDialog;

final class ClearQueueClickListener implements View.OnClickListener {
	final PlayingQueueBottomSheetFragment fragment;

	ClearQueueClickListener(PlayingQueueBottomSheetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// mode 1: confirm clearing the playing queue
		PlaylistDeleteDialog dialog = new PlaylistDeleteDialog(fragment.getActivity(), 1);
		dialog.clickListener = new ClearQueueConfirmListener(this);
		dialog.show();
	}
}
