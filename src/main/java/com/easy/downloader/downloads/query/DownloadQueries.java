/*
 * Static helpers over the DownloadManager singleton for a download list screen. Two methods build
 * a DownloadQuery with a sort order and status settings and return the manager's Cursor, which the
 * caller must close. Three methods send commands through a new DownloadCommandTask, passing an
 * Integer array whose first element is a command code and whose second is the download id cast to
 * int. getDownloadStatuses instead reads one row straight from the content provider at
 * DownloadContract.CONTENT_URI.
 */
package com.easy.downloader.downloads.query;

import android.content.Context;
import android.database.Cursor;

import com.easy.downloader.downloads.DownloadCommandTask;
import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.downloads.DownloadQuery;

public final class DownloadQueries {
    /**
     * Returns the cursor over all downloads, sorted by column; ascending is passed to orderBy as 2
     * and descending as 1.
     */
    public static Cursor queryDownloads(String column, boolean ascending) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadQuery query = new DownloadQuery();
        query.orderBy(column, ascending ? 2 : 1);
        query.setFormatStatusFlags(3);
        return downloadManager.query(query);
    }

    /**
     * mimetype must be non-null, since equals is called on it directly.
     */
    public static Cursor queryDownloadsByMimeType(String column, boolean ascending, String mimetype) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadQuery query = new DownloadQuery();
        query.orderBy(column,
                ascending ? 2 : 1);
        // The status flags and the later setFormatStatusFlags value differ from queryDownloads, so
        // the two methods select different rows.
        query.statusFlags = 8;
        // "MUSIC" maps to "audio/%" and "VIDEO" to "video/%"; any other value leaves mediaType
        // unset.
        if (mimetype.equals("MUSIC"))
            query.mediaType = "audio/%";
        else if (mimetype.equals("VIDEO"))
            query.mediaType = "video/%";
        query.setFormatStatusFlags(4);
        return downloadManager.query(query);
    }

    public static void pauseDownload(long downloadId) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        // The command runs asynchronously, so the download's state has not changed yet when this
        // method returns.
        new DownloadCommandTask(downloadManager, (byte) 0).execute(new Integer[]{0,
            (int) downloadId});
    }

    public static void restartDownload(long downloadId) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        new DownloadCommandTask(downloadManager, (byte) 0).execute(new Integer[]{7,
                (int) downloadId});
    }

    /**
     * Both branches send command 4 for the id, with a third element of 1 when visible and 0
     * otherwise.
     */
    public static void setDownloadVisible(long downloadId, boolean visible) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        if (visible) {
            new DownloadCommandTask(downloadManager, (byte) 0).execute(new Integer[]{4,
                    (int) downloadId, 1});
        } else {
            new DownloadCommandTask(downloadManager, (byte) 0).execute(new Integer[]{4,
                    (int) downloadId, 0});
        }
    }

    // Returns {status, formatstatus} of the download; zeros when it cannot be read.
    public static int[] getDownloadStatuses(Context context, long downloadID) {
        int[] statuses = new int[2];
        // A null context or an id of zero or less returns {0, 0} without a query.
        if (context == null || downloadID <= 0)
            return statuses;
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{String.valueOf(downloadID)};
            // The id is bound through the "_id = ?" argument rather than built into the selection
            // string.
            cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI,
                    new String[]{"status", "formatstatus"},
                    "_id = ?",
                    strArr, null);
            // Only the first row is read; an empty cursor leaves both entries at 0.
            if (cursor != null && cursor.moveToFirst()) {
                statuses[0] = cursor.getInt(cursor.getColumnIndex("status"));
                statuses[1] = cursor.getInt(cursor.getColumnIndex("formatstatus"));
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the array is returned as filled up to
            // that point.
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, on success and on failure alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return statuses;
    }
}
