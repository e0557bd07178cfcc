/*
 * Handles a song menu's share entry. The file path of the song at the menu's position goes to
 * ShareHelper.shareSong, then the menu is closed.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
    final SongMenuClickListener listener;
    final ActionMenu menu;

    ShareClickListener(SongMenuClickListener songMenuClickListener, ActionMenu actionMenu) {
        this.listener = songMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        ShareHelper.shareSong(this.listener.adapter.activity, this.listener.adapter.songs.get(this.listener.position).path);
        this.menu.dismiss();
    }
}
