/*
 * On click, posts an AlbumShuffleRunnable for the album detail fragment to a new Handler, so the
 * work runs on a later pass of the current thread's looper.
 */
package com.music.playerclassic.fragments;

import android.os.Handler;
import android.view.View;

final class AlbumShuffleClickListener implements View.OnClickListener {
    final AlbumDetailFragment fragment;

    AlbumShuffleClickListener(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        (new Handler()).post(new AlbumShuffleRunnable(this));
    }
}
