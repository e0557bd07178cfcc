package com.easy.downloader.util;

import android.os.Environment;

import java.io.File;

/**
 * Where downloads are written.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * TubeMusicPlayer/download on the external storage. Downloads are written here; a finished one
     * is moved to the SD card afterwards when that is the chosen download path.
     */
    public static File getDownloadDirectory() {
        return new File(Environment.getExternalStorageDirectory(),
                "TubeMusicPlayer" + File.separator + "download");
    }
}
