/*
 * Opens the action menu for one song row. It wires the play, play-next, share, details,
 * add-to-queue and add-to-playlist entries to listeners that reach the song through this adapter
 * and position.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;

final class SongMenuClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final int position;

    SongMenuClickListener(SongListAdapter songListAdapter, int i) {
        this.adapter = songListAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        // Type 1 with the song title and artist as texts and no path, where the folder menu passes
        // 9 and the folder path.
        ActionMenu actionMenu = new ActionMenu(this.adapter.activity, 1, this.adapter.songs.get(this.position).title, this.adapter.songs.get(this.position).artistName, null);
        actionMenu.playListener = new PlayAllClickListener(this, actionMenu);
        actionMenu.playNextListener = new PlaySongClickListener(this, actionMenu);
        actionMenu.shareListener = new ShareClickListener(this, actionMenu);
        actionMenu.detailsListener = new ShowDetailsClickListener(this, actionMenu);
        actionMenu.addToQueueListener = new AddToQueueClickListener(this, actionMenu);
        actionMenu.addToPlaylistListener = new AddToPlaylistClickListener(this, actionMenu);
        actionMenu.show();
    }
}
