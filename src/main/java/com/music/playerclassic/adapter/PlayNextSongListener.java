/*
 * Queues the single song behind an album-list menu to play next, then dismisses the menu and
 * records the event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class PlayNextSongListener implements View.OnClickListener {
    final ActionMenu dialog;
    final SongMenuListener menuListener;

    PlayNextSongListener(SongMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A one-element array, since playNext takes a list of IDs; the song is resolved from the
        // adapter position, offset by the header row.
        long[] songIds1 = new long[]{menuListener.adapter.getSong(menuListener.position).id};
        MusicPlayer.playNext(menuListener.adapter.activity, songIds1, SortOrder.NA);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artistDetail", "playNext");
    }
}
