/*
 * Shows a download's progress on the activity's status view each time the watched content changes.
 * Each change reads two numbers for activity.downloadId, a raw status and a conversion status. The
 * raw status is mapped to a DownloadManager status, and that picks the text. A finished download
 * shows the conversion stage instead of a plain success.
 */
package com.music.playerclassic.activities;

import android.database.ContentObserver;
import android.os.Handler;

import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.downloads.query.DownloadQueries;
import com.music.playerclassic.R;

final class DownloadStatusObserver extends ContentObserver {
	final DlingAdsActivity activity;

	public DownloadStatusObserver(DlingAdsActivity activity) {
		// new Handler() binds to the constructing thread's looper, so onChange is delivered there;
		// that thread must have a looper, and must be the main thread since views are updated.
		super(new Handler());
		this.activity = activity;
	}

	@Override
	public final void onChange(boolean selfChange) {
		// Element 0 is the raw status and element 1 the conversion status, so the array needs at
		// least two entries.
		int[] statuses = DownloadQueries.getDownloadStatuses(activity, activity.downloadId);
		DlingAdsActivity activity = this.activity;
		int status = statuses[0];
		int convertStatus = statuses[1];
		int userVisibleStatus;
		// map the raw provider status to a user visible status
		switch (status) {
			case 190:
			case 194:
			case 195:
			case 196:
				userVisibleStatus = DownloadManager.STATUS_PENDING;
				break;

			case 192:
				userVisibleStatus = DownloadManager.STATUS_RUNNING;
				break;

			case 193:
				userVisibleStatus = DownloadManager.STATUS_PAUSED;
				break;

			case 200:
				userVisibleStatus = DownloadManager.STATUS_SUCCESSFUL;
				break;

			// Any raw code not listed above counts as failed; the assert only runs when assertions
			// are enabled.
			default:
				assert DownloadContract.isStatusError(status);
				userVisibleStatus = DownloadManager.STATUS_FAILED;
				break;
		}
		switch (userVisibleStatus) {
			case DownloadManager.STATUS_PENDING:
				activity.statusView.setText(activity.getString(R.string.wait) + "...");
				break;
			case DownloadManager.STATUS_PAUSED:
				activity.statusView.setText(R.string.pause);
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				// Conversion codes other than 1, 2, 4 or 8 leave the current text unchanged.
				switch (convertStatus) {
					case 1:
						activity.statusView.setText(R.string.wait_converting);
						break;
					case 2:
						activity.statusView.setText(R.string.format_converting);
						break;
					case 4:
						activity.statusView.setText(R.string.success);
						break;
					case 8:
						activity.statusView.setText(R.string.fail);
						break;
					default:
						break;
				}
				break;
			case DownloadManager.STATUS_FAILED:
				activity.statusView.setText(R.string.fail);
				break;
			default:
				// Reached only for STATUS_RUNNING, since every other mapped status has its own
				// case.
				activity.statusView.setText(activity.getString(R.string.dling) + "...");
				break;
		}
	}
}
