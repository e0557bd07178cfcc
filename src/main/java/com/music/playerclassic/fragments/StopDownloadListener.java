package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.easy.downloader.downloads.query.DownloadQueries;

/**
 * Used on running rows. It marks the row paused and calls DownloadQueries.pauseDownload like the
 * pause listener, then logs a "stop" event.
 */
final class StopDownloadListener implements View.OnClickListener {
	final DownloadingAdapter adapter;
	final long downloadId;

	StopDownloadListener(DownloadingAdapter adapter, long downloadId) {
		this.adapter = adapter;
		this.downloadId = downloadId;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.fragment.pausedIds.contains(downloadId)) {
			adapter.fragment.pausedIds.add(downloadId);
		}
		DownloadQueries.pauseDownload(downloadId);
		
		BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "stop");
	}
}
