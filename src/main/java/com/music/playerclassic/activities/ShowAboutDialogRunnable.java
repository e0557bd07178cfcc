/*
 * Shows the about dialog as a fragment tagged dialog_about. Any existing fragment with that tag is
 * first removed in the same transaction, so at most one is shown.
 */
package com.music.playerclassic.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.music.playerclassic.util.AboutDialogFragment;

final class ShowAboutDialogRunnable implements Runnable {
    final MainActivity activity;

    ShowAboutDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("dialog_about");
        if (findFragmentByTag != null) {
            transaction.remove(findFragmentByTag);
        }
        // The back stack entry lets back pop this transaction, which removes the dialog.
        transaction.addToBackStack(null);
        new AboutDialogFragment().show(transaction, "dialog_about");
    }
}
