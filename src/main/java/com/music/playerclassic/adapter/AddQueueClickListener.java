/*
 * Adds the song at the action menu's position to the play queue, closes the menu and records
 * "addQueue" for the detail screen the adapter serves.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class AddQueueClickListener implements View.OnClickListener {
    final MixedItemClickListener itemListener;
    final ActionMenu menu;

    AddQueueClickListener(MixedItemClickListener itemListener, ActionMenu menu) {
        this.itemListener = itemListener;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        // Only that one song's id is passed, with SortOrder.NA.
        long[] ids = new long[]{itemListener.parent.getSongAt(itemListener.position).id};
        MusicPlayer.addToQueue(itemListener.parent.activity, ids, SortOrder.NA);
        menu.dismiss();

        // sourceType 1 records playlistDetail; anything else records albumDetail.
        BehaviorTracker.recordBehavior(itemListener.parent.activity, itemListener.parent.sourceType == 1
                ? "playlistDetail" : "albumDetail", "addQueue");
    }
}
