/*
 * Calls the static AlbumFragment.refresh when run; run does not use the stored MainActivity
 * reference.
 */
package com.music.playerclassic.activities;

import com.music.playerclassic.fragments.album.AlbumFragment;

final class ResetFragmentRunnable implements Runnable {
    final MainActivity activity;

    ResetFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlbumFragment.refresh();
    }
}
