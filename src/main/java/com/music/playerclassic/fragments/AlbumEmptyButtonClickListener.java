/*
 * Click handler for the album list's empty-state button: each click starts a fresh album load
 * through AlbumsFragment.loadAlbums.
 */
package com.music.playerclassic.fragments;

import android.view.View;

final class AlbumEmptyButtonClickListener implements View.OnClickListener {
    final AlbumsFragment fragment;

    AlbumEmptyButtonClickListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.loadAlbums();
    }
}
