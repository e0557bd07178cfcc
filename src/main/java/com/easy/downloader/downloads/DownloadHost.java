package com.easy.downloader.downloads;

import android.content.Context;
import android.content.Intent;

/**
 * What a download reaches outside itself: the clock, the broadcasts it sends, and the start of its
 * block workers.
 */
public class DownloadHost {

    private final Context context;

    public DownloadHost(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }

    /** Starts a worker the controller has just created; its looper then takes the controller's messages. */
    public void setWorkerThread(BaseDownloadThread worker) {
        worker.start();
    }
}
