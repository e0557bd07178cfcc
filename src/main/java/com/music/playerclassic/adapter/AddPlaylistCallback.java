/*
 * Completion callback for the search add-to-playlist dialog: once the dialog reports completion,
 * it asks the album screen to refresh its contents.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.fragments.album.AlbumFragment;

final class AddPlaylistCallback implements ActionCallback {
    final SearchAddPlaylistListener parent;
    AddPlaylistCallback(SearchAddPlaylistListener paramSearchSongAdapter) {
        this.parent = paramSearchSongAdapter;
    }
    @Override
    public final void onComplete() {
        AlbumFragment.refresh();
    }
}
