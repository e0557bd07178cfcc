/*
 * Toggles play and pause from the lock screen, first recording which action it is and calling
 * skipNextTitleUpdate on the activity.
 */
package com.music.playerclassic.activities;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;

final class LockScreenPlayToggleRunnable implements Runnable {
  final LockScreenAdActivity activity;

  LockScreenPlayToggleRunnable(LockScreenAdActivity activity) { this.activity = activity; }


  @Override public final void run() {
    // The state is read before togglePlayPause, so playing records pause and paused records play.
    BehaviorTracker.recordBehavior(
      activity, "playerLocker", MusicPlayer.isPlaying() ? "pause" : "play");
    LockScreenAdActivity.skipNextTitleUpdate(activity);
    MusicPlayer.togglePlayPause();
  }
}
