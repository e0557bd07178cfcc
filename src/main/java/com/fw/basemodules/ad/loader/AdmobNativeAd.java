package com.fw.basemodules.ad.loader;

import android.content.Context;

import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdmobNativeAd extends BaseAd<NativeAd> implements NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {
    /**
     * Static, so one ad is shared by every instance. A later load replaces it, and isReady on a
     * new instance is true once any instance has loaded, until pollCachedAd hands the ad over.
     */
    private static NativeAd cachedAd;
    private String adUnitId;
    private AdLoader loader;
    private Context context;
    boolean loaded;

    public AdmobNativeAd(Context context, int adType, AdSlot group, AdItem unit, AdLoadCallback payload) {
        super(adType, group, unit, payload);
        // Keeps the application context, so holding it does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void load() {
        adUnitId = unit.unitId;
        // Accepts both app-install and content formats. Either callback stores the ad and reports
        // this source as loaded.
        loader = new AdLoader.Builder(context, adUnitId)
                .forAppInstallAd(this)
                .forContentAd(this)
                .withAdListener(new AdmobListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final boolean isReady() {
        return cachedAd != null;
    }

    /**
     * Hands the shared ad over once: null when none is held, and isReady is false until the next
     * load.
     */
    public static NativeAd pollCachedAd() {
        NativeAd ad = cachedAd;
        cachedAd = null;
        return ad;
    }

    @Override
    public final String getAdId() {
        return adUnitId;
    }

    @Override
    public final void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // loaded is set before notifying so the callback already sees the new state.
        loaded = true;
        cachedAd = ad;
        notifyLoaded();
    }

    @Override
    public final void onContentAdLoaded(NativeContentAd ad) {
        loaded = true;
        cachedAd = ad;
        notifyLoaded();
    }
}
