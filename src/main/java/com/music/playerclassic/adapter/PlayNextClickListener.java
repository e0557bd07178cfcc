/*
 * Queues the song at the action menu's position to play next, closes the menu and records
 * "playNext".
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class PlayNextClickListener implements View.OnClickListener {
    final MixedItemClickListener itemListener;
    final ActionMenu menu;

    PlayNextClickListener(MixedItemClickListener itemListener, ActionMenu menu) {
        this.itemListener = itemListener;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        // Only that one song's id is passed to playNext, with SortOrder.NA.
        long[] ids = new long[]{itemListener.parent.getSongAt(itemListener.position).id};
        MusicPlayer.playNext(itemListener.parent.activity, ids, SortOrder.NA);
        menu.dismiss();

        // sourceType 1 records playlistDetail, and any other value records albumDetail.
        BehaviorTracker.recordBehavior(itemListener.parent.activity, itemListener.parent.sourceType == 1
                ? "playlistDetail" : "albumDetail", "playNext");
    }
}
