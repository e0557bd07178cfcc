package com.easy.downloader.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the DOWNLOAD_COMPLETED broadcast of each finished download and starts DownloadService,
 * which runs the downloads still queued.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(DownloadInfo.TAG, "received " + intent.getAction() + " for " + intent.getData());
        try {
            context.startService(new Intent(context, DownloadService.class));
        } catch (RuntimeException e) {
            // not allowed from the background on newer systems; the next command starts it
            Log.w(DownloadInfo.TAG, "cannot start the download service: " + e);
        }
    }
}
