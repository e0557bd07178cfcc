/*
 * Opens the ad dialog using the activity, ad and placement held by the LockScreenAdShowRunnable
 * that created this listener.
 */
package com.music.playerclassic.activities;

import android.view.View;

final class LockScreenAdClickListener implements View.OnClickListener {
  final LockScreenAdShowRunnable task;

  LockScreenAdClickListener(LockScreenAdShowRunnable task) { this.task = task; }


  @Override public final void onClick(View view) {
    LockScreenAdActivity.openAdDialog(task.activity, task.ad, task.placement);
  }
}
