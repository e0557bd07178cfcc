/*
 * Callback set on the add-to-playlist picker; onComplete does nothing, so finishing a pick
 * triggers no follow-up here.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.callbacks.ActionCallback;

final class PlaylistPickedCallback implements ActionCallback {
    final AddToPlaylistClickListener listener;

    PlaylistPickedCallback(AddToPlaylistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
    }
}
