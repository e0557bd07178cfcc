package com.music.playerclassic.fragments;

import android.os.Handler;
import android.view.View;

/**
 * Posts shuffle playback to the UI thread's queue instead of running it inside the click callback.
 */
final class ShufflePlayClickListener2 implements View.OnClickListener {
    final PlaylistDetailFragment fragment;

    ShufflePlayClickListener2(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        (new Handler()).post(new ShufflePlayRunnable3(this));
    }
}
