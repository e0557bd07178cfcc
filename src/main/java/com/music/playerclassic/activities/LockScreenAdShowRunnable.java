package com.music.playerclassic.activities;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.fw.ls.mobilecharging.view.AdCardView;

final class LockScreenAdShowRunnable implements Runnable {
  final NativeAd ad;
  final AdCardView adView;
  final int width;
  final int height;
  final LockScreenAdActivity activity;
  final String placement;

  LockScreenAdShowRunnable(
      LockScreenAdActivity activity, NativeAd ad, AdCardView adView, String str) {
    this.activity = activity;
    this.ad = ad;
    this.adView = adView;
    width = 1;
    height = 1;
    this.placement = str;
  }

  /**
   * Unregisters the ad's own views and sizes the foreground view to adView, so clicks go through
   * openAdDialog. Before adView is laid out, both sizes read 0.
   */
  @Override
  public final void run() {
    ad.unregisterView();
    activity.adForegroundView.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams layoutParams = activity.adForegroundView.getLayoutParams();
    layoutParams.width = adView.getWidth();
    layoutParams.height = adView.getHeight();
    activity.adForegroundView.setOnClickListener(new LockScreenAdClickListener(this));
  }
}
