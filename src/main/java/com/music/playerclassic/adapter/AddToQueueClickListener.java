/*
 * Handles a song menu's add-to-queue action. The one song at the menu's position is appended to
 * the player queue with SortOrder.NA, and the menu is closed.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

final class AddToQueueClickListener implements View.OnClickListener {
    final SongMenuClickListener listener;
    final ActionMenu menu;

    AddToQueueClickListener(SongMenuClickListener songMenuClickListener, ActionMenu actionMenu) {
        this.listener = songMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        // A one-element array is built because addToQueue takes an id array, the same form the
        // folder version uses.
        MusicPlayer.addToQueue(this.listener.adapter.activity, new long[]{this.listener.adapter.songs.get(this.listener.position).id}, SortOrder.NA);
        this.menu.dismiss();
    }
}
