/*
 * Handles the pause-all and start-all rows of the download popup. Both only act on a
 * DownloadingListFragment. They keep its pausedIds in step with the command sent to the shared
 * DownloadManager through a background DownloadCommandTask, then close the popup.
 */
package com.music.playerclassic.listbase;

import android.database.Cursor;
import android.view.View;

import com.easy.downloader.downloads.DownloadCommandTask;
import com.easy.downloader.downloads.DownloadManager;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.DownloadingListFragment;

final class DownloadAllClickListener implements View.OnClickListener {
	final BaseDownloadFragment fragment;
	DownloadAllClickListener(BaseDownloadFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_all_pause:
			if (fragment instanceof DownloadingListFragment) {
				DownloadingListFragment downloadingListFragment = (DownloadingListFragment) fragment;
				// Every row id in the adapter's current cursor goes into pausedIds before the
				// pause command, skipping ids already there. The cursor is left on its last row.
				// Example: rows 4, 7 and 9 with 7 already paused add only 4 and 9.
				// getColumnIndexOrThrow throws if the cursor has no _id column.
				Cursor downloadList = downloadingListFragment.adapter.getCursor();
				if (downloadList != null && downloadList.getCount() > 0) {
					downloadList.moveToFirst();
					do {
						long downloadId = downloadList.getLong(downloadList
								.getColumnIndexOrThrow("_id"));
						if (!downloadingListFragment.pausedIds.contains(downloadId)) {
							downloadingListFragment.pausedIds.add(Long.valueOf(downloadId));
						}
					} while (downloadList.moveToNext());
				}
				DownloadManager downloadManager = DownloadManager
						.getInstance();
				// command 1: pause all downloads
				new DownloadCommandTask(downloadManager, (byte) 0)
						.execute(new Integer[]{1});
			}
			// The popup is dismissed even when the fragment is not a downloading list.
			fragment.popupWindow.dismiss();
			break;
		case R.id.action_all_start:
			if (fragment instanceof DownloadingListFragment) {
				((DownloadingListFragment) fragment).pausedIds.clear();
				DownloadManager downloadManager = DownloadManager
						.getInstance();
				// command 3: start all downloads
				new DownloadCommandTask(downloadManager, (byte) 0)
						.execute(new Integer[]{3});
			}
			fragment.popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

}
