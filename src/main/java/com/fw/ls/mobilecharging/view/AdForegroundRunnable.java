package com.fw.ls.mobilecharging.view;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

/**
 * For an app install card, a second after it is shown: the ad is unregistered from its views and
 * the foreground layer, sized to the card, takes the clicks and passes them to the view's
 * AdActionListener (which opens the ad dialog).
 */
public final class AdForegroundRunnable implements Runnable {
    final MobileChargingView view;
    final NativeAd nativeAd;
    final AdCardView adView;
    final int adType;
    final int hookedEvent;
    final String sourceChain;

    public AdForegroundRunnable(MobileChargingView view, NativeAd nativeAd, AdCardView adView, int adType,
                                int hookedEvent, String sourceChain) {
        this.view = view;
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.adType = adType;
        this.hookedEvent = hookedEvent;
        this.sourceChain = sourceChain;
    }

    @Override
    public void run() {
        nativeAd.unregisterView();
        View foreground = adView.findViewById(com.music.playerclassic.R.id.adview_foreground);
        foreground.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = foreground.getLayoutParams();
        params.width = adView.getWidth();
        params.height = adView.getHeight();
        foreground.setLayoutParams(params);
        foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FbAdClickListener(view, nativeAd, adType, hookedEvent, sourceChain).onClose();
            }
        });
    }
}
