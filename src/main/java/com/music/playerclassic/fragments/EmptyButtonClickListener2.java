package com.music.playerclassic.fragments;

import android.view.View;

/**
 * The button in the empty layout retries loading the artist list.
 */
final class EmptyButtonClickListener2 implements View.OnClickListener {
    final ArtistListFragment fragment;
    EmptyButtonClickListener2(ArtistListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final View v) {
        fragment.reloadArtists();
    }
}
