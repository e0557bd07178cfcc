package com.easy.downloader.downloads;

import android.net.Uri;

/**
 * Names of the download provider: its authority, the URIs of its downloads and threads tables,
 * and the tests on the status column.
 *
 * Status values: 190 pending, 192 running, 193 paused, 194 waiting to retry, 195 waiting for a
 * network, 196 waiting for Wi-Fi, 198 too little space, 199 no storage device, 200 successful,
 * 400-599 failed (HTTP style and the engine's own 488-498).
 */
public final class DownloadContract {

    public static final String AUTHORITY = "com.music.playerclassic.download";

    /** One row per download; a row is addressed by appending its _id. */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

    /** One row per block of a download: id, download_id, start_address, downloaded_bytes, total_bytes. */
    public static final Uri THREADS_URI = Uri.parse("content://" + AUTHORITY + "/threads");

    private DownloadContract() {
    }

    /** 2xx: the download succeeded. */
    public static boolean isStatusSuccess(int status) {
        return status >= 200 && status < 300;
    }

    /** 400-599, and 198/199 (no space, no device), which the download screens count as failed. */
    public static boolean isStatusError(int status) {
        return (status >= 400 && status < 600) || status == 198 || status == 199;
    }

    /** The download ended, with success or an error; pending, running and paused ones have not. */
    public static boolean isStatusCompleted(int status) {
        return isStatusSuccess(status) || isStatusError(status);
    }
}
