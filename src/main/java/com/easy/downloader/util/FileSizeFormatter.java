package com.easy.downloader.util;

import java.util.Locale;

/**
 * Byte counts as the download screens show them: "512B", "300KB", "1.5MB", "2.1GB".
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + "B";
        }
        if (bytes < 1024L * 1024L) {
            return bytes / 1024L + "KB";
        }
        if (bytes < 1024L * 1024L * 1024L) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024f * 1024f * 1024f));
    }
}
