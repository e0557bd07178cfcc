package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.easy.downloader.model.VideoDownloadInfo;

/**
 * Opens the loader's confirm dialog for one row. The dialog acts on the id stored here, as the
 * plain tips dialog without the file options.
 */
final class CancelDownloadListener implements View.OnClickListener {
	final DownloadingAdapter adapter;
	final long downloadId;
	final VideoDownloadInfo info;

	CancelDownloadListener(DownloadingAdapter adapter, long downloadId, VideoDownloadInfo info) {
		this.adapter = adapter;
		this.downloadId = downloadId;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// The target is stored on the shared loader before its dialog is built and shown.
		adapter.fragment.loader.trackId = downloadId;
		adapter.fragment.loader.showFileOptions = false;
		adapter.fragment.loader.show(adapter.fragment.getActivity());
		adapter.fragment.loader.dialog.show();
		
		BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "cancel");
	}
}
