/*
 * Takes the result of a Facebook NativeAdsManager request for one slot and unit. Selected ads join
 * a queue shared by all instances, the head of that queue goes to the listener, and the outcome is
 * tracked. An empty selection or an error is reported as request code 1, which makes AdResultRelay
 * schedule its retry. Each selected ad also has its cover image and icon fetched through
 * ImageLoader.
 */
package com.fw.basemodules.ad.dispatch;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;
import com.fw.basemodules.ad.stats.AdClickTracker;
import com.fw.basemodules.ad.pool.NativeAdUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public final class FacebookLoader implements NativeAdsManager.Listener {
    /**
     * Static, so ads left from earlier loads stay queued ahead of newer ones; onAdsLoaded works on
     * it under its lock.
     */
    public static LinkedList<NativeAd> pendingAds = new LinkedList<>();
    public Timer timeoutTimer;
    public NativeAdsManager adsManager;
    public AdResultListener listener;
    Context context;
    public int adType;
    public AdSlot group;
    public AdItem unit;

    public FacebookLoader(Context context, int adType, AdSlot group, AdItem unit, AdResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.group = group;
        this.adType = adType;
        this.unit = unit;
        // Asks the manager for up to 3 ads for this unit.
        adsManager = new NativeAdsManager(this.context, unit.unitId, 3);
    }

    @Override
    public final void onAdsLoaded() {
        if(timeoutTimer != null)
            timeoutTimer.cancel();

        synchronized (pendingAds) {
            List<NativeAd> selectNativeAds = NativeAdUtil.filterByType(adsManager, group.weight);

            if (selectNativeAds != null && selectNativeAds.size() > 0) {
                pendingAds.addAll(selectNativeAds);

                // The polled head may be an ad queued by an earlier load rather than one just
                // selected.
                NativeAd nativeAd = pendingAds.poll();
                listener.onAdLoaded(nativeAd, adType, group.order, unit.unitId);

                // The value after the two counts is 0 here, -200 for an empty selection and the
                // Facebook error code in onAdError.
                AdClickTracker.track(context, 3, adsManager.getUniqueNativeAdCount() ,selectNativeAds.size(), 0, selectNativeAds, adType, group.order, unit.unitId, group.weight);
            } else {
                listener.onRequestResult(adType, group.order, unit.unitId, 1);
                AdClickTracker.track(context, 3, adsManager.getUniqueNativeAdCount() ,0, -200, null, adType, group.order, unit.unitId, group.weight);
            }

            //to cache images
            if(selectNativeAds != null) {
                for(NativeAd item : selectNativeAds) {
                    if(item != null) {
                        NativeAd.Image image = item.getAdCoverImage();
                        if(image != null) {
                            // loadImageSync blocks until each image is fetched, and this runs
                            // while the queue's lock is held.
                            ImageLoader.getInstance().loadImageSync(image.getUrl());
                        }

                        NativeAd.Image image2 = item.getAdIcon();
                        if(image2 != null) {
                            ImageLoader.getInstance().loadImageSync(image2.getUrl());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAdError(AdError adError) {
        if(timeoutTimer != null)
            timeoutTimer.cancel();

        if(listener != null) {
            listener.onRequestResult(adType, group.order, unit.unitId, 1);
        }
        AdClickTracker.track(context, 3,0, 0, adError.getErrorCode(), null, adType, group.order, unit.unitId, group.weight);
    }
}
