package com.fw.ls.mobilecharging.view;

import android.view.View;

import com.facebook.ads.NativeAd;

/**
 * An audience network card slid away: the ad is let go (an app install ad stays registered, its
 * foreground having unregistered it already) and the card and its container go.
 */
public final class FbAdSlideListener implements AdDismissCallback {
    final MobileChargingView view;
    final int linkType;
    final NativeAd nativeAd;
    final AdCardView adView;

    public FbAdSlideListener(MobileChargingView view, int linkType, NativeAd nativeAd, AdCardView adView) {
        this.view = view;
        this.linkType = linkType;
        this.nativeAd = nativeAd;
        this.adView = adView;
    }

    @Override
    public void onDismiss(View v) {
        if (linkType != 1) {
            nativeAd.unregisterView();
        }
        view.adContainer.setVisibility(View.GONE);
        view.adContainer.removeView(adView);
    }
}
