/*
 * Replaces the fragment in the main container with a new PlaylistsFragment; the current fragment
 * is hidden in the same transaction before the replace.
 */
package com.music.playerclassic.activities;

import android.support.v4.app.FragmentTransaction;

import com.music.playerclassic.R;
import com.music.playerclassic.fragments.PlaylistsFragment;

final class ShowAboutFragmentRunnable implements Runnable {
    final MainActivity activity;

    ShowAboutFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlaylistsFragment playlistsFragment = new PlaylistsFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.hide(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        // Unlike ShowPlaylistFragmentRunnable, this uses commit, so it has to run before the
        // activity saves its state or it throws IllegalStateException.
        transaction.replace(R.id.fragment_container, playlistsFragment).commit();
    }
}
