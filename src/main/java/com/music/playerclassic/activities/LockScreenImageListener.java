package com.music.playerclassic.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.util.CoverImageLoader;

final class LockScreenImageListener implements com.d.a.b.f.a_2 {
  final LockScreenAdActivity activity;

  LockScreenImageListener(LockScreenAdActivity activity) { this.activity = activity; }


  /**
   * This callback sets the cover to the lock_playing_color resource instead of an image.
   */
  @Override public final void a(String s, View view, com.d.a.b.a.b_2 reason) {
    activity.coverView.setImageResource(R.color.lock_playing_color);
  }

  /**
   * A delivered bitmap is shown blurred on the cover view.
   */
  @Override public final void a(Bitmap bitmap) {
    CoverImageLoader.showBlurredCover(activity, activity.coverView, bitmap);
  }
}
