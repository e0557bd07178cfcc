/*
 * Stand-in for com.facebook.ads.NativeAdsManager of Facebook Audience Network 4.x (the SDK is not
 * part of this build). No network: loadAds fills the batch with plain stand-in NativeAds for the
 * placement and, like the SDK, answers later on the main looper, never inside loadAds.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    /** Told on the main thread once a requested batch has arrived or failed. */
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final Context context;
    private final String placementId;
    private final int adsRequested;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NativeAd> ads = new ArrayList<>();
    private int nextIndex;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int adsRequested) {
        this.context = context;
        this.placementId = placementId;
        this.adsRequested = adsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Each call replaces the previous batch with adsRequested distinct ads. */
    public void loadAds() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                nextIndex = 0;
                for (int i = 0; i < adsRequested; i++) {
                    NativeAd ad = new NativeAd(context, placementId);
                    ad.markLoaded();
                    ads.add(ad);
                }
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    /** The number of distinct ads in the last batch, 0 before it arrives. */
    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** Hands out the batch's ads in turn, starting over after the last; null before a batch. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        return ads.get(nextIndex++ % ads.size());
    }
}
