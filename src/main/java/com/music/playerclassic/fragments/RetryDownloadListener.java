/*
 * Retries a failed download: it restarts it, records the retry, then writes an updated extra JSON,
 * and sometimes a new source and file path, to the download's row through the content resolver,
 * and logs a retry event. The byte counts, file name and raw extra are captured when the row is
 * bound.
 */
package com.music.playerclassic.fragments;

import android.content.ContentUris;
import android.content.ContentValues;
import android.view.View;

import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;
import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.query.DownloadQueries;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RetryDownloadListener implements View.OnClickListener {
	final DownloadingAdapter adapter;
	final long downloadId;
	
	final String extra;
	final long totalBytes;
	final long currentBytes;
	final String localFileName;

	RetryDownloadListener(DownloadingAdapter adapter, long downloadId, String extra,
			long totalBytes, long currentBytes, String localFileName) {
		this.adapter = adapter;
		this.downloadId = downloadId;
		this.extra = extra;
		this.totalBytes = totalBytes;
		this.currentBytes = currentBytes;
		this.localFileName = localFileName;
	}

	@Override
	public void onClick(View v) {
		DownloadQueries.restartDownload(downloadId);
		
		BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "retry");
		
		try {
			JSONObject extraObj = new JSONObject(extra);
			// The retry flag is set and the auto retry count reset to zero in the stored extra.
			extraObj.put("is_retry_download", 1);
			extraObj.put("external_auto_retry_times", 0);
			ContentValues contentValues = new ContentValues();
			contentValues.put("extra", extraObj.toString());
			// Source and path change only when no bytes were fetched and no size is known, e.g.
			// both zero, and more than one URL is listed.
			if (totalBytes <= 0 && currentBytes <= 0) {
				JSONArray downloadUrls = extraObj.optJSONArray("external_download_urls");
				JSONArray downloadFormats = extraObj.optJSONArray("external_download_format");
				if (downloadUrls != null && downloadUrls.length() > 1) {
					contentValues.put("uri", downloadUrls.optString(0));
					if (downloadFormats != null && downloadFormats.length() > 0) {
						// The first format is appended to the name up to its last dot as stored,
						// with no dot added: song.webm with .mp3 gives song.mp3.
						int dot = localFileName.lastIndexOf(".");
						contentValues.put("_data", 
								(dot >= 0 ? localFileName.substring(0, dot) : localFileName) + downloadFormats.get(0));
					}
				}
			}
			adapter.context.getContentResolver().update(
					ContentUris.withAppendedId(DownloadContract.CONTENT_URI, downloadId), 
					contentValues, 
					null, 
					null);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
		}
		
		AppEvents.logDownload(adapter.fragment.getActivity(), "Music_Dl_Click_Retry", null);
	}
}
