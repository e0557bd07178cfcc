/*
 * Navigates from a song's action menu to the album the song belongs to, using the song's albumId,
 * then dismisses the menu and records the event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.Navigator;

final class GoToAlbumListener implements View.OnClickListener {
    final ActionMenu dialog;
    final SongMenuListener menuListener;

    GoToAlbumListener(SongMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // getSong maps the menu's adapter position past the header row to the song index.
        Navigator.openAlbum(menuListener.adapter.activity,
                menuListener.adapter.getSong(menuListener.position).albumId);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artistDetail", "goAlbum");
    }
}
