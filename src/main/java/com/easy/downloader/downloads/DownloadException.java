package com.easy.downloader.downloads;

/**
 * Ends a download, or one block of it, with the provider status code that the download is given
 * (for example 492 for a file error, 495 for a broken transfer, 193 for a pause by the owner).
 */
public class DownloadException extends Exception {

    public final int statusCode;

    public DownloadException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public DownloadException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
