/*
 * Add-to-playlist entry of a search song's menu. It opens a playlist picker for that song;
 * completing the picker refreshes the album screen. It then closes the action menu and records a
 * usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;
import com.music.playerclassic.model.Song;

final class SearchAddPlaylistListener implements View.OnClickListener {
    final SearchItemMenuListener parent;
    final ActionMenu dialog;

    SearchAddPlaylistListener(SearchItemMenuListener paramSearchSongAdapter, ActionMenu dialog) {
        this.parent = paramSearchSongAdapter;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {

        AddToPlaylistDialog dialog = new AddToPlaylistDialog(parent.adapter.activity, ((Song) (parent.adapter.songs.get(parent.position))));
        dialog.listener = new AddPlaylistCallback(this);
        dialog.show();
        // this.dialog is the action menu; the local dialog shadows it.
        this.dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "search", "addPlaylist");
    }
}
