package com.easy.downloader.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * File steps of the download engine.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * A name for a new file in dir: name itself when dir holds no name + extension yet, otherwise
     * name-1, name-2 ... whichever is free first. The extension is not part of the result.
     */
    public static String uniqueFileName(String dir, String name, String extension) {
        String candidate = name;
        for (int i = 1; new File(dir, candidate + extension).exists(); i++) {
            candidate = name + "-" + i;
        }
        return candidate;
    }

    /** Has the media scanner add the file, so players and the gallery see it. */
    public static void scanFile(String path, Context context) {
        if (path != null && context != null) {
            MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
        }
    }

    /** Creates the directory with its missing parents. */
    public static void ensureDirectory(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }
}
