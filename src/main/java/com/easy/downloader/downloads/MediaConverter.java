package com.easy.downloader.downloads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.easy.downloader.util.FileHelper;
import com.ffmpeg.FFmpeg;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Converts downloaded m4a files to mp3 with FFmpeg, one after another. The download's formatstatus
 * tells the screens where it is: 1 waiting, 2 converting, 4 done (the row then names the mp3
 * file, under the title finishDownload gave it, or a numbered variant when a file of that name is
 * already there), 8 failed (the m4a file stays).
 */
public final class MediaConverter {

    static final String TAG = "MediaConverter";

    private static final ExecutorService CONVERTER = Executors.newSingleThreadExecutor();

    /** Paths whose conversion was cancelled before it ended. */
    private static final Set<String> cancelled = Collections.synchronizedSet(new HashSet<String>());

    private static volatile String converting;

    private MediaConverter() {
    }

    /** Makes FFmpeg ready to run. */
    public static void initFfmpeg(Context context) {
        if (!FFmpeg.getInstance(context).loadBinary()) {
            Log.w(TAG, "no ffmpeg available, conversions will fail");
        }
    }

    /** Queues the conversion of the downloaded m4a file at path. */
    static void start(Context context, final String path) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        cancelled.remove(path);
        CONVERTER.execute(new Runnable() {
            @Override
            public void run() {
                convert(appContext, path);
            }
        });
    }

    /** Drops the conversion of path, stopping it when it runs. */
    public static void cancel(String path) {
        cancelled.add(path);
        if (path.equals(converting)) {
            FFmpeg.getInstance(null).killRunningProcess();
        }
    }

    private static void convert(Context context, String path) {
        if (cancelled.remove(path)) {
            return;
        }
        String title = null;
        Cursor cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI,
                new String[] { "title" }, "_data = ?", new String[] { path }, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    title = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        File source = new File(path);
        if (title == null || !title.endsWith(".mp3")) {
            String name = source.getName();
            title = name.substring(0, name.lastIndexOf('.')) + ".mp3";
        }
        File target = new File(source.getParentFile(), title);
        String base = title.substring(0, title.length() - 4);
        for (int i = 1; target.exists(); i++) {
            target = new File(source.getParentFile(), base + "-" + i + ".mp3");
        }

        setFormatStatus(context, path, 2, null);
        converting = path;
        int code = FFmpeg.getInstance(context).execute(new String[] {
                "-y", "-i", path, "-vn", "-codec:a", "libmp3lame", "-q:a", "2", target.getPath() });
        converting = null;

        if (code == 0 && target.length() > 0 && !cancelled.remove(path)) {
            ContentValues values = new ContentValues();
            values.put("_data", target.getPath());
            values.put("mimetype", "audio/mpeg");
            values.put("total_bytes", target.length());
            values.put("current_bytes", target.length());
            setFormatStatus(context, path, 4, values);
            source.delete();
            FileHelper.scanFile(target.getPath(), context);
        } else {
            Log.w(TAG, "conversion of " + path + " failed, code " + code);
            target.delete();
            setFormatStatus(context, path, 8, null);
        }
    }

    private static void setFormatStatus(Context context, String path, int formatStatus, ContentValues values) {
        ContentValues update = values != null ? values : new ContentValues();
        update.put("formatstatus", formatStatus);
        context.getContentResolver().update(DownloadContract.CONTENT_URI, update, "_data = ?", new String[] { path });
    }
}
