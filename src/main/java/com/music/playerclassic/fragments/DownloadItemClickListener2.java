/*
 * Handles a tap on a download row itself. Video rows open the file through a video intent, and
 * other rows pass the path to DownloadedFragment.postPathDelayed, the same call that the menu's
 * play item makes.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.util.TimeUtils;

final class DownloadItemClickListener2 implements View.OnClickListener {
    final DownloadListAdapter adapter;
    /**
     * The adapter's item view type: 1 for the video layout, 0 otherwise.
     */
    final int type;
    final String path;

    DownloadItemClickListener2(DownloadListAdapter adapter, int type, String path) {
        this.adapter = adapter;
        this.type = type;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        // Type 1 is a video row and opens through TimeUtils.openVideo. Any other type goes to
        // DownloadedFragment.postPathDelayed.
        if (type == 1) {
            TimeUtils.sendVideoIntent(adapter.context, path);
        } else {
            DownloadedFragment.postPathDelayed(adapter.fragment, path);
        }
    }
}
