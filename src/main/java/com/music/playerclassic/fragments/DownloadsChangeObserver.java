/*
 * Reacts to changes in the downloads data by re-querying the downloads for the fragment's title,
 * ordered by last_modified_timestamp, and toggling the fragment's panels. With no rows, the play
 * bar hides and the empty state is updated. Otherwise the play bar shows only for MUSIC, the
 * recommendation panel hides and the content list shows.
 */
package com.music.playerclassic.fragments;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import com.easy.downloader.downloads.query.DownloadQueries;

final class DownloadsChangeObserver extends ContentObserver implements Runnable {
    final DownloadedFragment fragment;

    /**
     * The handler decides which thread onChange runs on. That matters because onChange changes
     * views.
     */
    public DownloadsChangeObserver(DownloadedFragment fragment, Handler paramHandler) {
        super(paramHandler);
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // On every change, re-queries downloads of the fragment's title just to choose which
        // panels show. The cursor is always closed in finally.
        Cursor c = null;
        try {
            this.fragment.getActivity();
            c = DownloadQueries.queryDownloadsByMimeType("last_modified_timestamp", true, fragment.title);
            if (c == null || c.getCount() == 0) {
                this.fragment.playLayout.setVisibility(View.GONE);
                this.fragment.updateEmptyState();
                return;
            }

            if (fragment.title.equals("MUSIC")) {
                this.fragment.playLayout.setVisibility(View.VISIBLE);
            } else {
                this.fragment.playLayout.setVisibility(View.GONE);
            }

            this.fragment.recommendMusicLayout.setVisibility(View.GONE);

            this.fragment.contentLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            return;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public final void run() {
    }
}
