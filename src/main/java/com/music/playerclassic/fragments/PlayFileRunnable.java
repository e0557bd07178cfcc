package com.music.playerclassic.fragments;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.SortOrder;

final class PlayFileRunnable implements Runnable {
    final DownloadedFragment fragment;
    final String path;

    PlayFileRunnable(DownloadedFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void run() {
        // Plays a one-item list starting at index 0. Its only id is the one
        // DownloadedFragment.getAudioId returns for this path.
        MusicPlayer.playAll(this.fragment.getActivity(), new long[]{DownloadedFragment.getAudioId(this.fragment.getActivity(), this.path)}, 0, -1L, SortOrder.NA, false);
    }
}
