/*
 * First runs the activity's navigateLibrary runnable, then starts NowPlayingActivity from the
 * activity, so the library step happens before the new screen opens.
 */
package com.music.playerclassic.activities;

import android.content.Intent;

final class OpenNowPlayingRunnable implements Runnable {
    final MainActivity activity;

    OpenNowPlayingRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.navigateLibrary.run();
        activity.startActivity(new Intent(activity, NowPlayingActivity.class));
    }
}
