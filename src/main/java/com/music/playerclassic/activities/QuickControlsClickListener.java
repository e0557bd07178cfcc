/*
 * Opens the now-playing screen for the task's activity when the quick controls view is clicked.
 */
package com.music.playerclassic.activities;

import android.view.View;

import com.music.playerclassic.util.Navigator;

final class QuickControlsClickListener implements View.OnClickListener {
  /**
   * Gives access to the task's activity, read at click time.
   */
  final QuickControlsTask task;

  QuickControlsClickListener(QuickControlsTask task) { this.task = task; }


  /**
   * Opens now playing.
   */
  @Override public final void onClick(View view) {
    Navigator.openNowPlaying(task.activity, null);
  }
}
