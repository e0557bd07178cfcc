package com.easy.downloader.downloads.query;

/**
 * Told the id of the download that a request has just been stored under.
 */
public interface DownloadFinishedListener {
    void onDownloadFinished(long downloadId);
}
