/*
 * Runs MainActivity's navigateLibrary runnable; the class is public, so code outside this package
 * can create and post it.
 */
package com.music.playerclassic.activities;

public final class RefreshSheetRunnable implements Runnable {
    final MainActivity activity;

    public RefreshSheetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.navigateLibrary.run();
    }
}
