/*
 * After each back stack change, calls onResume again on whichever fragment now sits in the
 * fragment container, so the fragment shown after a push or pop reruns its resume logic.
 */
package com.music.playerclassic.activities;

import android.support.v4.app.FragmentManager;

import com.music.playerclassic.R;

final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final MainActivity activity;

    BackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).onResume();
    }
}
