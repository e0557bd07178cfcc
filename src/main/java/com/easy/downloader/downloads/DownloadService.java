package com.easy.downloader.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app running while downloads run. Started by the provider when a download is added or
 * commanded; it has DownloadQueue run what is queued, and stops itself once nothing is left.
 */
public class DownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadQueue.getInstance().attach(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadQueue.getInstance().scan();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        DownloadQueue.getInstance().detach(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
