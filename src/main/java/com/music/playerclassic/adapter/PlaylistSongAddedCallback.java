/*
 * Runs after an album-list song has been added to a playlist, and calls AlbumFragment's static
 * refresh only when the adapter has a fragment attached.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.fragments.album.AlbumFragment;

final class PlaylistSongAddedCallback implements ActionCallback {
    final AddSongPlaylistListener listener;

    PlaylistSongAddedCallback(AddSongPlaylistListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        if (listener.menuListener.adapter.fragment != null)
            AlbumFragment.refresh();
    }
}
