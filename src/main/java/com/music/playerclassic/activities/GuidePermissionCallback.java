/*
 * Handles the start page's permission result: a grant records allow_yes and opens the main screen,
 * a denial records allow_no and closes the guide activity.
 */
package com.music.playerclassic.activities;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.permission.PermissionCallback;

final class GuidePermissionCallback implements PermissionCallback {
  final GuidePermissionClickListener listener;

  GuidePermissionCallback(GuidePermissionClickListener listener) { this.listener = listener; }


  @Override public final void onGranted() {
    // The event is recorded before navigating, while the activity is still open.
    BehaviorTracker.recordBehavior(listener.activity, "startpage", "allow_yes");
    listener.activity.openMainActivity();
  }

  @Override public final void onDenied() {
    BehaviorTracker.recordBehavior(listener.activity, "startpage", "allow_no");
    listener.activity.finish();
  }
}
