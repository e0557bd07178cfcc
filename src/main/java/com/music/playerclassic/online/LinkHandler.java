package com.music.playerclassic.online;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.util.StorageUtils;

import java.io.File;

/**
 * Saves a link from a page: the file it points at is queued with the download engine, under the
 * name the link gives it, in the download folder.
 */
public final class LinkHandler {

    private LinkHandler() {
    }

    /**
     * Queues the link's file and returns the new download's id, or -1 for an empty link or when no
     * row could be written.
     */
    public static long handleLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        String fileName = URLUtil.guessFileName(url, null, null);
        File downloadDir = StorageUtils.getDownloadDirectory();
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            return -1;
        }
        File target = new File(downloadDir, fileName);
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("destination", 4);
        values.put("hint", Uri.fromFile(target).toString());
        values.put("_data", target.getAbsolutePath());
        values.put("title", fileName);
        values.put("scanned", 0);
        values.put("file_category", 1);
        values.put("thread_num", 1);
        values.put("new", 0);
        values.put("visibility", 1);
        values.put("allowed_network_types", 1);
        values.put("is_visible_in_downloads_ui", true);
        values.put("isresource", 0);
        values.put("formatstatus", 1);
        Uri row = DownloadManager.getInstance().resolver.insert(DownloadContract.CONTENT_URI, values);
        return row == null ? -1 : Long.parseLong(row.getLastPathSegment());
    }
}
