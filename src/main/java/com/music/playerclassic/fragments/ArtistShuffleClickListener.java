/*
 * Handles the shuffle button on the artist detail header by posting an ArtistShuffleRunnable to a
 * Handler bound to the current thread's looper, so the work runs after the click handler has
 * returned.
 */
package com.music.playerclassic.fragments;

import android.os.Handler;
import android.view.View;

final class ArtistShuffleClickListener implements View.OnClickListener {
    final ArtistDetailFragment fragment;
    ArtistShuffleClickListener(final ArtistDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final View v) {
        final Handler handler = new Handler();
        handler.post(new ArtistShuffleRunnable(this));
    }
}
