/*
 * Plays the adapter's whole song list starting from the action menu's song, redraws the adapter,
 * closes the menu and records "play".
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class PlayClickListener implements View.OnClickListener {
    final MixedItemClickListener itemListener;
    final ActionMenu menu;

    PlayClickListener(MixedItemClickListener itemListener, ActionMenu menu) {
        this.itemListener = itemListener;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        // position - 1 turns the adapter position into an index into songIds, past the header row:
        // position 3 starts at songIds[2]. Unlike a row tap, it passes -1 as the album id and
        // SortOrder.NA.
        MusicPlayer.playAll(itemListener.parent.activity, itemListener.parent.songIds, itemListener.position - 1, -1L, SortOrder.NA, false);
        itemListener.parent.notifyDataSetChanged();
        menu.dismiss();

        BehaviorTracker.recordBehavior(itemListener.parent.activity, itemListener.parent.sourceType == 1
                ? "playlistDetail" : "albumDetail", "play");
    }
}
