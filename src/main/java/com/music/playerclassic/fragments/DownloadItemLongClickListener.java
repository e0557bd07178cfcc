/*
 * Long-press handler for a download row that opens the same action menu as the option icon, with
 * the same arguments, and then consumes the press.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.easy.downloader.model.VideoDownloadInfo;

final class DownloadItemLongClickListener implements View.OnLongClickListener {
    final DownloadListAdapter adapter;
    final View view;
    final long id;
    final int newFlag;
    final String image;
    final String title;
    final long totalSize;
    final long lastModified;
    final String localPath;
    final VideoDownloadInfo info;

    /**
     * Values are captured at bind time, so a recycled row gets a new listener carrying its current
     * download.
     */
    DownloadItemLongClickListener(DownloadListAdapter adapter, View view, long id, int newFlag, String image, String title,
                                  long totalSize, long lastModified, String localPath, VideoDownloadInfo info) {
        this.adapter = adapter;
        this.view = view;
        this.id = id;
        this.newFlag = newFlag;
        this.image = image;
        this.title = title;
        this.totalSize = totalSize;
        this.lastModified = lastModified;
        this.localPath = localPath;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View view) {
        // As with the option icon, info's videoId fills showItemMenu's position argument, so info
        // must be non-null here or this throws NullPointerException.
        adapter.showItemMenu(id, localPath, title, info.videoId);
        // Returning true consumes the long press, so the platform does not also deliver the
        // row's click when the finger lifts.
        return true;
    }
}
