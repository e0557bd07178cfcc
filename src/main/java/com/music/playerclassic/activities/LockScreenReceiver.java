/*
 * Refreshes the lock screen clock on each broadcast it is registered for, logging the action.
 */
package com.music.playerclassic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class LockScreenReceiver extends BroadcastReceiver {
  final LockScreenAdActivity activity;

  LockScreenReceiver(LockScreenAdActivity activity) { this.activity = activity; }


  @Override public final void onReceive(Context context, Intent intent) {
    // A null intent is ignored; otherwise the action is not checked, so any registered action
    // triggers updateTime.
    if (intent != null) {
      Log.d("LockScreenAdActivity", "onReceive action:" + intent.getAction());
      activity.updateTime();
    }
  }
}
