package com.music.playerclassic.activities;

import android.view.MotionEvent;

final class LockScreenSwipeListener implements me.imid.swipebacklayout.lib.TouchInterceptListener {
  final LockScreenAdActivity activity;

  LockScreenSwipeListener(LockScreenAdActivity activity) { this.activity = activity; }


  /**
   * Returns true only when the ad card is not in touch mode (it then slides itself) and the raw
   * touch point falls inside adView.
   */
  @Override public final boolean shouldSkipSwipe(MotionEvent motionEvent) {
    return LockScreenAdActivity.isAdTouchModeOff(activity) &&
      LockScreenAdActivity.isPointInView(
        motionEvent.getRawX(), motionEvent.getRawY(), activity.adView);
  }
}
