/*
 * Plays a downloaded audio file from its action menu by handing the path to
 * DownloadedFragment.postPathDelayed, then closes the menu and records play under dl_manager.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;

final class PlayClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String path;
    final ActionMenu dialog;

    PlayClickListener(DownloadListAdapter adapter, String path, ActionMenu dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A tap on an audio row makes the same call, so menu play and row tap behave alike.
        DownloadedFragment.postPathDelayed(adapter.fragment, path);

        dialog.dismiss();
        BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "play");
    }
}
