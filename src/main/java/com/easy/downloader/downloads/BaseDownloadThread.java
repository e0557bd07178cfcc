package com.easy.downloader.downloads;

import android.util.Pair;

import java.util.List;

/**
 * A block worker as the controller (DownloadThread3) sees it: a thread with its own looper that is
 * given the URL and headers of the download and then driven by message codes (1 get the file info,
 * 3 fetch a block, 4 pause, 8 terminate).
 */
public abstract class BaseDownloadThread extends Thread {

    /** Headers of the download request, sent with every request of this worker; may be null. */
    List<Pair<String, String>> requestHeaders;

    public abstract void setUrl(String url);

    public abstract void setTotalBytes(long totalBytes);

    public abstract void setEtag(String etag);

    public abstract void sendMessage(int msg);

    public final void setRequestHeaders(List<Pair<String, String>> headers) {
        this.requestHeaders = headers;
    }
}
