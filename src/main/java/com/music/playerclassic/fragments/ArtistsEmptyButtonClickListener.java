/*
 * Makes the artist list's empty-view button start a fresh reload through
 * ArtistListFragment.reloadArtists.
 */
package com.music.playerclassic.fragments;

import android.view.View;

final class ArtistsEmptyButtonClickListener implements View.OnClickListener {
    final ArtistListFragment fragment;
    ArtistsEmptyButtonClickListener(ArtistListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final View v) {
        fragment.reloadArtists();
    }
}
