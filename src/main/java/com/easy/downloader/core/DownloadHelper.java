package com.easy.downloader.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * Keeps the storage chosen for downloads: the external storage root, or the SD card's path. It is
 * kept in the "download" preferences, so the choice survives a restart.
 */
public class DownloadHelper {

    /** Set by DownloadManager.init. */
    public static DownloadHelper instance;

    private final SharedPreferences prefs;

    public DownloadHelper(Context context) {
        this.prefs = context.getSharedPreferences("download", Context.MODE_PRIVATE);
    }

    public static DownloadHelper getInstance() {
        return instance;
    }

    /** The chosen storage root; the external storage until another is set. */
    public String getDownloadPath() {
        return prefs.getString("download_path", Environment.getExternalStorageDirectory().getPath());
    }

    public void setDownloadPath(String path) {
        prefs.edit().putString("download_path", path).apply();
    }
}
