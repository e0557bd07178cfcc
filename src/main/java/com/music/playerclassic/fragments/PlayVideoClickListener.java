/*
 * Play item of a video download's menu. It sends the file path to TimeUtils.sendVideoIntent with
 * the adapter's context and closes the menu; no behavior event is recorded.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.TimeUtils;

final class PlayVideoClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String path;
    final ActionMenu dialog;

    PlayVideoClickListener(DownloadListAdapter adapter, String path, ActionMenu dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TimeUtils.sendVideoIntent(adapter.context, path);
        dialog.dismiss();
    }
}
