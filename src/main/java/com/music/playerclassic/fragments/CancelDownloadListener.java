package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.easy.downloader.model.VideoDownloadInfo;

/**
 * Opens the loader's confirm dialog for one row. The dialog acts on the id and file path stored
 * here, with file deletion set to false.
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
		adapter.fragment.loader.downloadId = downloadId;
		adapter.fragment.loader.filePath = info.filePath;
		adapter.fragment.loader.deleteFile = false;
		adapter.fragment.loader.createDialog(adapter.fragment.getActivity());
		adapter.fragment.loader.dialog.show();
		
		BehaviorTracker.trackEvent(adapter.fragment.getActivity(), "dl_manager", "cancel");
	}
}
