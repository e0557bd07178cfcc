/*
 * Delete dialog callback for a download fragment: confirming reloads its downloading data,
 * cancelling reloads its downloaded data.
 */
package com.music.playerclassic.listbase;

import com.music.playerclassic.dialog.DeleteTrackListener;

final class DelegatingCallback implements DeleteTrackListener {
	final BaseDownloadFragment fragment;
	DelegatingCallback(BaseDownloadFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public final void onConfirm() {
		fragment.reloadDlingData();
	}

	@Override
	public final void onCancel() {
		fragment.reloadDledData();
	}

}
