/*
 * Run after the detail list's layout; it turns on header tracking and places the header for the
 * current scroll offset.
 */
package com.music.playerclassic.fragments;

final class ScrollReadyRunnable implements Runnable {
    final ArtistDetailFragment fragment;
    ScrollReadyRunnable(ArtistDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        fragment.scrollReady = true;
        fragment.updateHeaderPosition( fragment.recyclerView.getCurrentScrollY());
    }
}
