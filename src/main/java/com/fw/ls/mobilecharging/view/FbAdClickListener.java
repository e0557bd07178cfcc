package com.fw.ls.mobilecharging.view;

import com.facebook.ads.NativeAd;

/**
 * A click on an audience network card goes to the view's AdActionListener with the ad and where
 * it came from.
 */
public final class FbAdClickListener implements AdCloseCallback {
    final MobileChargingView view;
    final NativeAd nativeAd;
    final int adType;
    final int hookedEvent;
    final String sourceChain;

    public FbAdClickListener(MobileChargingView view, NativeAd nativeAd, int adType, int hookedEvent, String sourceChain) {
        this.view = view;
        this.nativeAd = nativeAd;
        this.adType = adType;
        this.hookedEvent = hookedEvent;
        this.sourceChain = sourceChain;
    }

    @Override
    public void onClose() {
        if (view.adActionListener != null) {
            view.adActionListener.onAdEvent(nativeAd, adType, hookedEvent, sourceChain);
        }
    }
}
