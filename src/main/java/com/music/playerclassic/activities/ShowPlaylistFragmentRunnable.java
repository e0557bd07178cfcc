/*
 * Replaces the main container's fragment with a new MainPagerFragment using
 * commitAllowingStateLoss, which also works after state is saved, though the change may be lost on
 * restore.
 */
package com.music.playerclassic.activities;

import com.music.playerclassic.R;
import com.music.playerclassic.fragments.MainPagerFragment;

final class ShowPlaylistFragmentRunnable implements Runnable {
    final MainActivity activity;

    ShowPlaylistFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainPagerFragment mainPagerFragment = new MainPagerFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainPagerFragment).commitAllowingStateLoss();
    }
}
