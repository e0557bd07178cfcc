package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;

/**
 * Opens the action menu of a detail screen's song row, at the adapter position fixed when the row
 * was bound: play from here, play next, go to the artist, add to the queue or a playlist, delete.
 */
final class MixedItemClickListener implements View.OnClickListener {
    final MixedAdapter parent;
    final int position;

    MixedItemClickListener(MixedAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Song song = parent.getSongAt(position);
        ActionMenu menu = new ActionMenu(parent.activity, ActionMenu.TYPE_ALBUM_SONG, song.title, song.artistName, song.artistName);
        menu.playListener = new PlayClickListener(this, menu);
        menu.playNextListener = new PlayNextClickListener(this, menu);
        menu.goToArtistListener = new ArtistClickListener(this, menu);
        menu.addToQueueListener = new AddQueueClickListener(this, menu);
        menu.addToPlaylistListener = new AddPlaylistClickListener(this, menu);
        menu.deleteListener = new DeleteClickListener(this, menu);
        menu.show();
    }
}
