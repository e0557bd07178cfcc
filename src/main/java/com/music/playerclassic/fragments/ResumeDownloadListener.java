/*
 * Resumes a paused download by dropping its id from pausedIds, restarting it and recording a
 * continue event.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.easy.downloader.downloads.query.DownloadQueries;

final class ResumeDownloadListener implements View.OnClickListener {
	final DownloadingAdapter adapter;
	final long downloadId;

	ResumeDownloadListener(DownloadingAdapter adapter, long downloadId) {
		this.adapter = adapter;
		this.downloadId = downloadId;
	}

	@Override
	public void onClick(View v) {
		// With a long argument this resolves to List.remove(Object), removing the boxed id rather
		// than an index.
		adapter.fragment.pausedIds.remove(downloadId);
		DownloadQueries.restartDownload(downloadId);
		
		BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "continue");
	}
}
