/*
 * Click handler for a download row's option icon that opens the row's action menu through the
 * adapter's showItemMenu.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.easy.downloader.model.VideoDownloadInfo;

final class DownloadItemClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final long id;
    final int newFlag;
    final String image;
    final String title;
    final long totalSize;
    final long lastModified;
    final String localPath;
    final VideoDownloadInfo info;

    /**
     * The values are captured when getView binds the row, so the menu reflects the row as it was
     * last bound.
     */
    DownloadItemClickListener(DownloadListAdapter adapter, long id, int newFlag, String image, String title,
                              long totalSize, long lastModified, String localPath, VideoDownloadInfo info) {
        this.adapter = adapter;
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
    public final void onClick(View view) {
        // The menu gets the download id, file path and title, and info's videoId fills the
        // position argument that showItemMenu hands on to the delete listeners.
        adapter.showItemMenu(id, localPath, title, info.videoId);
    }
}
