/*
 * Runs after the detail list's first global layout, turning on header updates and placing the
 * header for the current scroll offset.
 */
package com.music.playerclassic.fragments;

final class ScrollInitRunnable implements Runnable {
    final PlaylistDetailFragment fragment;

    ScrollInitRunnable(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.scrollReady = true;
        this.fragment.updateHeader(this.fragment.recyclerView.getCurrentScrollY());
    }
}
