/*
 * Opens the action menu for a song row in the search results. It wires seven entries to listeners
 * that share this object's adapter and bind-time position.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Song;

final class SearchItemMenuListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final int position;
    SearchItemMenuListener(SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    public final void onClick(View v) {
        // This single-element id array is shared by the play, play-next and queue listeners. The
        // other listeners look the song up again by position.
        long[] songs = {((Song) adapter.songs.get(position)).id};
        // The menu header shows the title and artist; no image URI is passed.
        ActionMenu dialog = new ActionMenu(adapter.activity, 1, ((Song) adapter.songs.get(position)).title, ((Song)adapter.songs.get(position)).artistName, null);
        dialog.playListener = new SearchPlayListener(this, songs, dialog);
        dialog.playNextListener = new SearchPlayNextListener(this, songs, dialog);
        dialog.goToAlbumListener = new SearchGoAlbumListener(this, dialog);
        dialog.goToArtistListener = new SearchGoArtistListener(this, dialog);
        dialog.addToQueueListener = new SearchAddQueueListener(this, songs, dialog);
        dialog.addToPlaylistListener = new SearchAddPlaylistListener(this, dialog);
        dialog.deleteListener = new SearchDeleteListener(this, dialog);
        dialog.show();
    }
}
