/*
 * Handles the shuffle button in the song header by posting SongsShuffleRunnable to a Handler, so
 * shuffled playback starts after the click handler returns.
 */
package com.music.playerclassic.fragments;

import android.os.Handler;
import android.view.View;

final class SongsShuffleClickListener implements View.OnClickListener {
    final SongsFragment fragment;

    SongsShuffleClickListener(SongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new Handler().post(new SongsShuffleRunnable(this));
    }

}
