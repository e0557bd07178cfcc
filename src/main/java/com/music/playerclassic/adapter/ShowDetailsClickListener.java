/*
 * Wired by SongMenuClickListener as the details entry of a song's action menu. It reads the song
 * through that listener's adapter and position.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.Navigator;

/**
 * Opens the detail screen of the song's album, then closes the menu.
 */
final class ShowDetailsClickListener implements View.OnClickListener {
    final SongMenuClickListener listener;
    final ActionMenu menu;

    ShowDetailsClickListener(SongMenuClickListener songMenuClickListener, ActionMenu actionMenu) {
        this.listener = songMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        // The album is identified by the song's albumId, and the third argument is passed as null.
        Navigator.showAlbumFragment(this.listener.adapter.activity, this.listener.adapter.songs.get(this.listener.position).albumId, null);
        this.menu.dismiss();
    }
}
