/*
 * Does the same steps as ScanIntentPathRunnable for an intent passed in at construction: it clears
 * the queue, opens the intent's data path, toggles playback and shows now playing.
 */
package com.music.playerclassic.activities;

import android.content.Intent;

import com.music.playerclassic.MusicPlayer;

final class ScanIntentRunnable implements Runnable {
    final MainActivity activity;
    final Intent intent;

    ScanIntentRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        // The intent must carry a data Uri, because run calls getData().getPath() without a null
        // check.
        this.intent = intent;
    }

    @Override
    public final void run() {
        MusicPlayer.clearQueue();
        MusicPlayer.openFile(this.intent.getData().getPath());
        MusicPlayer.togglePlayPause();
        activity.navigateNowPlaying.run();
    }
}
