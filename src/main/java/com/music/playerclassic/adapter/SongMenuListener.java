/*
 * Opens the song action menu for the album-list row at a fixed adapter position, titled with the
 * song title and artist name. It builds six action listeners that each hold this listener and the
 * menu, so they can resolve the song through adapter.getSong(position) and dismiss the menu
 * afterwards.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;

final class SongMenuListener implements View.OnClickListener {
    final int position;
    final AlbumSongsAdapter adapter;

    SongMenuListener(AlbumSongsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ActionMenu dialog = new ActionMenu(adapter.activity, 5, adapter.getSong(position).title,
                adapter.getSong(position).artistName, adapter.getSong(position).artistName);
        dialog.playListener = new PlaySongListener(this, dialog);
        dialog.playNextListener = new PlayNextSongListener(this, dialog);
        dialog.goToAlbumListener = new GoToAlbumListener(this, dialog);
        dialog.addToQueueListener = new AddSongQueueListener(this, dialog);
        dialog.addToPlaylistListener = new AddSongPlaylistListener(this, dialog);
        dialog.deleteListener = new DeleteSongListener(this, dialog);
        dialog.show();
    }
}
