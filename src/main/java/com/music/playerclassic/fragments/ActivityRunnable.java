package com.music.playerclassic.fragments;

import com.music.playerclassic.util.Navigator;

/**
 * Runs Navigator.openNowPlaying with no cover, using the activity of the listener's fragment.
 */
final class ActivityRunnable implements Runnable {
    final DownloadedPlayClickListener listener;

    ActivityRunnable(DownloadedPlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Navigator.openNowPlaying(this.listener.fragment.getActivity(), null);
    }
}
