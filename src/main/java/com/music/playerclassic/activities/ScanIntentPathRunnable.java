/*
 * Plays the file at the data path of the activity's current intent: it clears the queue, opens the
 * file, toggles playback and then runs the now-playing navigation.
 */
package com.music.playerclassic.activities;

import com.music.playerclassic.MusicPlayer;

final class ScanIntentPathRunnable implements Runnable {
    final MainActivity activity;

    ScanIntentPathRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicPlayer.clearQueue();
        MusicPlayer.openFile(activity.getIntent().getData().getPath());
        MusicPlayer.togglePlayPause();
        activity.navigateNowPlaying.run();
    }
}
