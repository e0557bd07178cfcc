/*
 * Play-next entry of a search song's menu. It hands the captured single-song id array to the
 * player's play-next call, closes the menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class SearchPlayNextListener implements View.OnClickListener {

    final SearchItemMenuListener parent;
    final long[] ids;
    final ActionMenu dialog;

    SearchPlayNextListener(SearchItemMenuListener paramSearchSongAdapter, long[] ids, ActionMenu dialog) {
        this.parent = paramSearchSongAdapter;
        this.ids = ids;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {
        // Unlike the play entry, this leaves the result rows untouched.
        MusicPlayer.playNext(parent.adapter.activity, ids, SortOrder.NA);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "search", "playNext");
    }
}
