/*
 * Posts a PlaylistShuffleRunnable to a new Handler, so the shuffle-play action runs on a later
 * pass of the current thread's message loop.
 */
package com.music.playerclassic.fragments;

import android.os.Handler;
import android.view.View;

final class PlaylistShuffleClickListener implements View.OnClickListener {
    final PlaylistDetailFragment fragment;

    PlaylistShuffleClickListener(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        (new Handler()).post(new PlaylistShuffleRunnable(this));
    }
}
