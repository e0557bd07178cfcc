package com.easy.downloader.downloads;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the stored downloads: each one that is queued gets a DownloadThread3, at most MAX_RUNNING at
 * a time, oldest first. It reads the downloads table whenever the table changes and hands the
 * owner's commands to the running downloads.
 *
 * A row is queued while its status is pending (190), running (192, left by a run that ended
 * with the process), paused (193), or waiting (194-196), as long as its control is 0. A queued
 * row with control 1 is marked paused (193); a paused one with control 0 runs again and resumes
 * from its blocks. A deleted row is not run; a running one is cancelled (490), and one deleted with
 * its file (deleted 2) loses its file and its rows.
 *
 * Everything here runs on the queue's own thread.
 */
public final class DownloadQueue {

    static final String TAG = "DownloadQueue";

    /** Downloads running at the same time. */
    static final int MAX_RUNNING = 3;

    private static DownloadQueue instance;

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    private final Map<Long, DownloadThread3> running = new HashMap<Long, DownloadThread3>();

    private Handler handler;
    private Context context;
    private DownloadHost host;
    private StorageManager2 storage;
    private ContentObserver observer;
    private DownloadService service;

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            doScan();
        }
    };

    private DownloadQueue() {
    }

    /** Called by the service when it is created: watches the downloads table and runs what is queued. */
    synchronized void attach(DownloadService service) {
        this.service = service;
        if (handler == null) {
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        Context appContext = service.getApplicationContext();
        if (context != appContext) {
            context = appContext;
            host = new DownloadHost(appContext);
            storage = new StorageManager2(appContext);
        }
        if (observer == null) {
            observer = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    doScan();
                }
            };
            context.getContentResolver().registerContentObserver(DownloadContract.CONTENT_URI, true, observer);
        }
        scan();
    }

    /** Called by the service when it is destroyed. */
    synchronized void detach(DownloadService service) {
        if (this.service == service) {
            this.service = null;
            if (observer != null) {
                context.getContentResolver().unregisterContentObserver(observer);
                observer = null;
            }
        }
    }

    /** Reads the table again soon, on the queue's thread. */
    synchronized void scan() {
        if (handler != null) {
            handler.removeCallbacks(scanTask);
            handler.post(scanTask);
        }
    }

    /**
     * A download's thread has ended it, or has handed it back to be run again (a retry, or the
     * next URL): the thread is let go and the table read again.
     */
    public void onFinished(final long downloadId) {
        Handler h;
        synchronized (this) {
            h = handler;
        }
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                DownloadThread3 thread = running.remove(downloadId);
                if (thread != null) {
                    release(thread);
                }
                doScan();
            }
        });
    }

    /** Ends the controller's wait for its workers and its looper, and drops its network receiver. */
    private void release(DownloadThread3 thread) {
        thread.active = true;
        Handler controller = thread.handler;
        if (controller != null) {
            controller.getLooper().quit();
        }
        try {
            context.unregisterReceiver(thread.mConnectivityReceiver);
        } catch (IllegalArgumentException e) {
            // finishDownload has unregistered it already
        }
    }

    private void doScan() {
        Context context;
        DownloadService service;
        synchronized (this) {
            context = this.context;
            service = this.service;
        }
        if (context == null) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI, null, null, null, "_id ASC");
        if (cursor == null) {
            return;
        }
        List<DownloadInfo> toStart = new ArrayList<DownloadInfo>();
        List<Long> toPause = new ArrayList<Long>();
        List<Long> toRemove = new ArrayList<Long>();
        List<String> filesToDelete = new ArrayList<String>();
        boolean waiting = false;
        try {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int statusColumn = cursor.getColumnIndexOrThrow("status");
            int controlColumn = cursor.getColumnIndexOrThrow("control");
            int deletedColumn = cursor.getColumnIndexOrThrow("deleted");
            int dataColumn = cursor.getColumnIndexOrThrow("_data");
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                int status = cursor.getInt(statusColumn);
                int deleted = cursor.getInt(deletedColumn);
                DownloadThread3 thread = running.get(id);
                if (thread != null) {
                    thread.info.updateFrom(cursor);
                    continue;
                }
                if (deleted != 0) {
                    if (deleted == 2) {
                        toRemove.add(id);
                        filesToDelete.add(cursor.getString(dataColumn));
                    }
                    continue;
                }
                if (!isQueued(status)) {
                    continue;
                }
                if (cursor.getInt(controlColumn) == 1) {
                    if (status != 193) {
                        toPause.add(id);
                    }
                    continue;
                }
                if (running.size() + toStart.size() >= MAX_RUNNING) {
                    waiting = true;
                    continue;
                }
                toStart.add(new DownloadInfo(context, host, cursor));
            }
        } finally {
            cursor.close();
        }

        for (String path : filesToDelete) {
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
                new File(path + ".tmp").delete();
            }
        }
        for (Long id : toRemove) {
            context.getContentResolver().delete(DownloadContract.THREADS_URI, "download_id = ?",
                    new String[] { String.valueOf(id) });
            context.getContentResolver().delete(DownloadContract.CONTENT_URI, "_id = ?",
                    new String[] { String.valueOf(id) });
        }
        for (Long id : toPause) {
            ContentValues values = new ContentValues();
            values.put("status", 193);
            context.getContentResolver().update(DownloadContract.CONTENT_URI, values, "_id = ?",
                    new String[] { String.valueOf(id) });
        }
        for (DownloadInfo info : toStart) {
            start(context, info);
        }

        if (running.isEmpty() && !waiting && service != null) {
            service.stopSelf();
        }
    }

    private static boolean isQueued(int status) {
        return status == 190 || status == 192 || status == 193
                || status == 194 || status == 195 || status == 196;
    }

    private void start(Context context, DownloadInfo info) {
        Log.v(TAG, "start download " + info.id + " " + info.uri);
        ContentValues values = new ContentValues();
        values.put("status", 192);
        context.getContentResolver().update(info.getDownloadUri(), values, null, null);
        synchronized (info) {
            info.status = 192;
        }
        DownloadThread3 thread = new DownloadThread3(context, host, info, storage, Math.max(1, info.threadNum));
        running.put(info.id, thread);
        thread.beginDownload();
    }
}
