/*
 * Holds one byte range of a download with its owning controller, a retry count, an active flag and
 * a numeric state; the fields are package-visible so the controller updates them directly.
 */
package com.easy.downloader.downloads;

/**
 * defines a block of bytes to read
 */

public final class DownloadBlock {

    final DownloadThread3 owner;

    public DownloadBlock(final DownloadThread3 dl, long start, long end,long len,int rc) {
        super();
        this.owner = dl;
        this.start = start;
        this.end   = end;
        this.length = len;
        this.retryCount = rc;
        setState(false, 0);
    }

    public final void setState(boolean active, int state) {
        this.active = active;
        this.state  = state;
    }

    long start, end, length;
    int  state;
    int retryCount;
    boolean active;

}
