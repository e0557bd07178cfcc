/*
 * Queues a downloaded audio file to play next. The path is resolved to one audio id and passed as
 * a one-element array to MusicPlayer.playNext, then the menu closes and playNext is recorded.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class PlayNextClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String path;
    final ActionMenu dialog;

    PlayNextClickListener(DownloadListAdapter adapter, String path, ActionMenu dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The id is looked up at tap time, not when the menu was built.
        MusicPlayer.playNext(adapter.fragment.getActivity(), new long[]{DownloadedFragment.getAudioId(adapter.fragment.getActivity(), path)}, SortOrder.NA);
        dialog.dismiss();
        BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "playNext");
    }
}
