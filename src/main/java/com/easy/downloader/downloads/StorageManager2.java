package com.easy.downloader.downloads;

import android.content.Context;

import java.io.File;

/**
 * Free-space checks of the download engine. A download writing to a path checks that the volume
 * holding it has room, once before it starts and again after every megabyte it has written.
 */
public class StorageManager2 {

    /** The app's own download folder; downloads outside it must lie on the external storage. */
    final File downloadDataDir;

    private long bytesSinceLastCheck = 0;

    public StorageManager2(Context context) {
        this.downloadDataDir = context.getCacheDir();
    }

    /** Adds the bytes just written and returns the sum since the last verifySpace. */
    synchronized long addBytesSinceLastCheck(int bytes) {
        bytesSinceLastCheck += bytes;
        return bytesSinceLastCheck;
    }

    /**
     * Throws status 198 when the volume holding path (or its nearest existing parent) has fewer
     * than length bytes free for this app, and 199 when no such volume exists. Resets the byte
     * count of addBytesSinceLastCheck.
     */
    void verifySpace(int destination, String path, long length) throws DownloadException {
        synchronized (this) {
            bytesSinceLastCheck = 0;
        }
        if (path == null) {
            throw new DownloadException(492, "no path to check space for");
        }
        File dir = new File(path).getAbsoluteFile();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            throw new DownloadException(199, "no storage device holds " + path);
        }
        long available = dir.getUsableSpace();
        if (available < length) {
            throw new DownloadException(198, "insufficient space on " + dir + ": " + available
                    + " bytes free, " + length + " needed");
        }
    }
}
