/*
 * Add-to-queue entry of a search song's menu. It appends the captured ids, a single song id built
 * by the menu listener, to the play queue. It then closes the menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class SearchAddQueueListener implements View.OnClickListener {
    final SearchItemMenuListener parent;
    final long[] ids;
    final ActionMenu dialog;

    SearchAddQueueListener(SearchItemMenuListener paramSearchSongAdapter, long[] ids, ActionMenu dialog) {
        this.parent = paramSearchSongAdapter;
        this.ids = ids;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {
        MusicPlayer.addToQueue(parent.adapter.activity, ids, SortOrder.NA);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "search", "addQueue");
    }
}
