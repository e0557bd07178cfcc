/*
 * Runs once an artist's songs have been added to a playlist, and sets the artist fragment's
 * skip-refresh flag, reached through the listener that opened the picker.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.callbacks.ActionCallback;

final class PlaylistAddedCallback implements ActionCallback {
    final AddArtistPlaylistListener listener;

    PlaylistAddedCallback(AddArtistPlaylistListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        listener.menuListener.adapter.fragment.setSkipRefresh(true);
    }
}
