package com.easy.downloader.downloads;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * One download as the engine runs it, read from its row in the downloads table. The controller
 * thread and its workers read it; DownloadQueue writes the owner's commands into it (control 1
 * pauses, status 490 cancels) while it runs, under its own lock.
 */
public class DownloadInfo {

    static final String TAG = "DownloadInfo";

    /** checkNetwork: a network is connected. */
    static final int NETWORK_OK = 1;
    /** checkNetwork: no network is connected. */
    static final int NETWORK_NO_CONNECTION = 2;

    final Context context;
    /** Sends the completion broadcasts. */
    final DownloadHost broadcaster;

    final long id;
    String uri;
    String hint;
    /** The path of the file; null until one is known. */
    String fileName;
    String mimeType;
    int destination;
    long totalBytes;
    long currentBytes;
    int fileCategory;
    String notificationExtras;
    String extra;
    int status;
    int control;
    int threadNum;
    List<Pair<String, String>> requestHeaders;

    DownloadInfo(Context context, DownloadHost broadcaster, Cursor cursor) {
        this.context = context;
        this.broadcaster = broadcaster;
        this.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        this.uri = getString(cursor, "uri");
        this.hint = getString(cursor, "hint");
        this.fileName = getString(cursor, "_data");
        this.destination = getInt(cursor, "destination");
        this.fileCategory = getInt(cursor, "file_category");
        this.notificationExtras = getString(cursor, "notificationextras");
        this.threadNum = getInt(cursor, "thread_num");
        this.requestHeaders = parseHeaders(getString(cursor, "headers"));
        updateFrom(cursor);
    }

    /** Takes over the columns the owner or the engine may change while the download runs. */
    final void updateFrom(Cursor cursor) {
        synchronized (this) {
            this.status = getInt(cursor, "status");
            this.control = getInt(cursor, "control");
            this.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
            this.currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
            this.extra = getString(cursor, "extra");
            this.mimeType = getString(cursor, "mimetype");
            // a download deleted while it runs is cancelled
            if (getInt(cursor, "deleted") != 0) {
                this.status = 490;
            }
        }
    }

    private static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /** "Name: value" lines, as the provider stores the request's headers, to pairs. */
    static List<Pair<String, String>> parseHeaders(String headers) {
        List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();
        if (!TextUtils.isEmpty(headers)) {
            for (String line : headers.split("\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    result.add(Pair.create(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        }
        return result;
    }

    public Uri getDownloadUri() {
        return ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
    }

    /** NETWORK_OK when a network is connected, NETWORK_NO_CONNECTION otherwise. */
    int checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return NETWORK_NO_CONNECTION;
        }
        return NETWORK_OK;
    }

    /**
     * Shows that the download waits for Wi-Fi (status 196), whether its size requires Wi-Fi or
     * only makes it advisable.
     */
    void notifyPausedForSize(boolean isWifiRequired) {
        DownloadUtils.notifyStatus(context, 196, id);
    }

    static String networkErrorMessage(int networkState) {
        switch (networkState) {
            case NETWORK_NO_CONNECTION:
                return "no network connection available";
            default:
                return "network cannot be used, state " + networkState;
        }
    }
}
