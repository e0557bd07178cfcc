/*
 * Go-to-artist entry of a search song's menu. It opens the artist of the song at the stored
 * position using its artist id, closes the menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.Navigator;

final class SearchGoArtistListener implements View.OnClickListener {

    final SearchItemMenuListener parent;
    final ActionMenu dialog;

    SearchGoArtistListener(SearchItemMenuListener paramSearchSongAdapter, ActionMenu dialog) {
        this.parent = paramSearchSongAdapter;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        // The position comes from bind time, so the list must not have shifted since then.
        Navigator.openArtist(parent.adapter.activity, ((Song) (parent.adapter.songs.get(parent.position))).artistId);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "search", "goArtist");
    }
}
