package com.fw.ls.mobilecharging.view;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.NativeAd;

/**
 * Set on the ad itself: when a touch on it ends, the view's AdActionListener hears of it. The
 * touch is not consumed, so the ad network still handles the click.
 */
public final class FbAdTouchListener implements View.OnTouchListener {
    final MobileChargingView view;
    final NativeAd nativeAd;
    final int adType;
    final int hookedEvent;
    final String sourceChain;

    public FbAdTouchListener(MobileChargingView view, NativeAd nativeAd, int adType, int hookedEvent, String sourceChain) {
        this.view = view;
        this.nativeAd = nativeAd;
        this.adType = adType;
        this.hookedEvent = hookedEvent;
        this.sourceChain = sourceChain;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view.adActionListener != null) {
            view.adActionListener.onAdEvent(nativeAd, adType, hookedEvent, sourceChain);
        }
        return false;
    }
}
