/*
 * Appends the one song at the menu's adapter position to the playback queue, then dismisses the
 * menu and records the action under "artistDetail".
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class AddSongQueueListener implements View.OnClickListener {
    final ActionMenu dialog;
    final SongMenuListener menuListener;

    AddSongQueueListener(SongMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Wrapped in a one-element array because addToQueue takes a list of IDs; getSong maps the
        // adapter position past the header row.
        long[] songIds1 = new long[]{menuListener.adapter.getSong(menuListener.position).id};
        MusicPlayer.addToQueue(menuListener.adapter.activity, songIds1, SortOrder.NA);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artistDetail", "addQueue");
    }
}
