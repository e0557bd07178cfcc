/*
 * Fills the lock screen's cover view from an image load: a failed load shows a plain color, and a
 * finished one passes the bitmap to CoverImageLoader.showBlurredCover.
 */
package com.music.playerclassic.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.util.CoverImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class LockScreenImageListener implements ImageLoadingListener {
  final LockScreenAdActivity activity;

  LockScreenImageListener(LockScreenAdActivity activity) { this.activity = activity; }

  /**
   * Start and cancel need no action, so a cancelled load leaves the cover as it was.
   */
  @Override public final void onLoadingStarted(String s, View view) { }

  @Override public final void onLoadingCancelled(String s, View view) { }

  @Override public final void onLoadingFailed(String s, View view, FailReason reason) {
    // The color resource is set as the image itself, filling the view with one color.
    activity.coverView.setImageResource(R.color.lock_playing_color);
  }

  @Override public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
    CoverImageLoader.showBlurredCover(activity, activity.coverView, bitmap);
  }
}
