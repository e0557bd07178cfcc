/*
 * Pauses one download on click, first adding its id to the fragment's pausedIds, once only, so the
 * row is drawn as paused while its status is still pending or running.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.easy.downloader.downloads.query.DownloadQueries;

final class PauseDownloadListener implements View.OnClickListener {
	final DownloadingAdapter adapter;
	final long downloadId;

	PauseDownloadListener(DownloadingAdapter adapter, long downloadId) {
		this.adapter = adapter;
		this.downloadId = downloadId;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.fragment.pausedIds.contains(downloadId)) {
			adapter.fragment.pausedIds.add(downloadId);
		}
		DownloadQueries.pauseDownload(downloadId);
	}
}
