/*
 * Completion callback given to CreatePlaylistDialog that reloads the playlist list through
 * PlaylistsFragment.reload.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.callbacks.ActionCallback;

final class ReloadCallback implements ActionCallback {
    final PlaylistsFragment fragment;

    ReloadCallback(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onComplete() {
        this.fragment.reload();
    }
}
