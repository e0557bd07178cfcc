/*
 * Play entry of a search song's menu. It starts playback from the first of the captured ids,
 * redraws the results, closes the menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class SearchPlayListener implements View.OnClickListener {
    final SearchItemMenuListener parent;
    final long[] ids;
    final ActionMenu dialog;

    SearchPlayListener(SearchItemMenuListener paramSearchSongAdapter, long[] ids, ActionMenu dialog) {
        this.parent = paramSearchSongAdapter;
        this.ids = ids;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {
        // Start index 0 picks the chosen song, the only id in the array.
        MusicPlayer.playAll(parent.adapter.activity, ids, 0, -1, SortOrder.NA, false);
        parent.adapter.notifyDataSetChanged();
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "search", "play");
    }
}
