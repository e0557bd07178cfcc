/*
 * Plays the album's song list from the song whose menu was opened, then redraws the list so the
 * highlight moves.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.SortOrder;

final class PlaySongListener implements View.OnClickListener {
    final ActionMenu dialog;
    final SongMenuListener menuListener;

    PlaySongListener(SongMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Subtracting one turns the adapter position into an index into songIds, which has no
        // header entry. -1 and SortOrder.NA are passed where PlaySongRunnable passes albumId and
        // SortOrder.Artist.
        MusicPlayer.playAll(menuListener.adapter.activity,
                menuListener.adapter.songIds, (menuListener.position - 1), -1, SortOrder.NA, false);
        menuListener.adapter.notifyDataSetChanged();
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artistDetail", "play");
    }
}
