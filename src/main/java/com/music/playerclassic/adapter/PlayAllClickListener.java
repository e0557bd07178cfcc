/*
 * Handles a song menu's play action. Playback takes the song adapter's whole list and starts at
 * the row whose menu was opened, then the menu closes.
 */
package com.music.playerclassic.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

final class PlayAllClickListener implements View.OnClickListener {
    final SongMenuClickListener listener;
    final ActionMenu menu;

    PlayAllClickListener(SongMenuClickListener songMenuClickListener, ActionMenu actionMenu) {
        this.listener = songMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        AppCompatActivity activity = this.listener.adapter.activity;
        SongListAdapter adapter = this.listener.adapter;
        // The array holds one id per row in list order. For a five-song list opened on row 2,
        // playback starts at the third id.
        long[] ids = new long[adapter.getItemCount()];
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids[i] = adapter.songs.get(i).id;
        }
        MusicPlayer.playAll(activity, ids, this.listener.position, -1, SortOrder.NA, false);
        this.menu.dismiss();
    }
}
