/*
 * Starts one download on click by running a DownloadCommandTask with command 2 and the row's id,
 * which is cast from long to int to fit the Integer arguments.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.easy.downloader.downloads.DownloadCommandTask;
import com.easy.downloader.downloads.DownloadManager;

final class StartDownloadListener implements View.OnClickListener {
	final DownloadingAdapter adapter;
	final long downloadId;

	StartDownloadListener(DownloadingAdapter adapter, long downloadId) {
		this.adapter = adapter;
		this.downloadId = downloadId;
	}

	@Override
	public void onClick(View v) {
		// command 2 starts the download with the given id
		new DownloadCommandTask(DownloadManager.getInstance(), (byte) 0)
		.start(new Integer[]{2, (int) downloadId});
	}
}
