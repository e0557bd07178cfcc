/*
 * Receives Admob native ads of both the app install and content kinds for one slot and unit, and
 * reports each to its listener with adType, the slot's order and the unit id.
 */
package com.fw.basemodules.ad.dispatch;

import android.content.Context;

import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdmobLoader implements NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {
    AdResultListener listener;
    /**
     * Set by AdmobLoadTask, which builds and starts the request after construction.
     */
    AdLoader loader;
    Context context;
    /**
     * Last ad delivered; AdmobLoadListener passes it on when the ad is opened, so it is null if an
     * open comes before any load.
     */
    NativeAd nativeAd;
    int adType;
    AdSlot group;
    AdItem unit;

    public AdmobLoader(Context context, int adType, AdSlot group, AdItem unit, AdResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.group = group;
        this.adType = adType;
        this.unit = unit;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        nativeAd = ad;
        listener.onAdLoaded(ad, adType, group.order, unit.unitId);
    }

    @Override
    public final void onContentAdLoaded(NativeContentAd ad) {
        nativeAd = ad;
        listener.onAdLoaded(ad, adType, group.order, unit.unitId);
    }
}
