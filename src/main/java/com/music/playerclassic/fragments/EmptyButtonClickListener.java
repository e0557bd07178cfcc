/*
 * Click handler for the song list's empty-state button: each click reloads the songs through
 * SongsFragment.loadSongs.
 */
package com.music.playerclassic.fragments;

import android.view.View;

final class EmptyButtonClickListener implements View.OnClickListener {
    final SongsFragment fragment;

    EmptyButtonClickListener(SongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.loadSongs();
    }
}
