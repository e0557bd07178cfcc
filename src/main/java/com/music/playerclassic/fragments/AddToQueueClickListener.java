package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class AddToQueueClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String path;
    final ActionMenu dialog;

    AddToQueueClickListener(DownloadListAdapter adapter, String path, ActionMenu dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Adds the single id that DownloadedFragment.getAudioId returns for this path. Then it
        // closes the menu and logs addQueue under dl_manager.
        MusicPlayer.addToQueue(adapter.fragment.getActivity(), new long[]{DownloadedFragment.getAudioId(this.adapter.fragment.getActivity(), path)}, SortOrder.NA);
        dialog.dismiss();
        BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "addQueue");
    }
}
