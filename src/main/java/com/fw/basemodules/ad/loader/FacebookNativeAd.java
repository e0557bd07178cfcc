/*
 * Requests Facebook native ads for one slot and keeps the selected ones in a static queue shared
 * by every instance, from which pollCachedAd hands them out. load starts one request at a time,
 * sized by computeAdCount, with a 30 s timer. onAdsLoaded, onAdError and the timeout task each end
 * the timer, report through the callback and clear adsManager so a later load can start again;
 * onAdsLoaded does nothing once adsManager is cleared. Results are tracked and images of selected
 * ads are prefetched.
 */
package com.fw.basemodules.ad.loader;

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

public class FacebookNativeAd extends BaseAd<NativeAd> implements NativeAdsManager.Listener {
    private static LinkedList<NativeAd> pendingAds = new LinkedList<>();
    /**
     * Static, so ads loaded by any instance, FacebookBatchAd included, make isReady true on every
     * instance.
     */
    private static LinkedList<NativeAd> cachedAds = new LinkedList<>();
    Timer timeoutTimer;
    protected Context context;
    NativeAdsManager adsManager;
    int adCount;
    String placementId;

    public FacebookNativeAd(Context context, int adType, AdSlot group, AdItem unit, AdLoadCallback callback) {
        super(adType, group, unit, callback);
        this.context = context.getApplicationContext();
    }

    @Override
    public final void load() {
        String placementId = unit.unitId;
        // A request in flight keeps adsManager set, so a second load does nothing until it ends.
        if(adsManager == null) {
            adCount = computeAdCount();
            // A count of 0 means computeAdCount already reported failure, so no request or timer
            // is started.
            if(adCount != 0) {
                this.placementId = placementId;
                adsManager = new NativeAdsManager(context, placementId, adCount);
                adsManager.setListener(this);
                adsManager.loadAds();

                timeoutTimer = new Timer();
                timeoutTimer.schedule(new FacebookTimeoutTask(this), 30000); //schedule a task to execute after 30 secs
            }
        }
    }

    protected int computeAdCount() {
        int adCount;
        // Example: interval 5 with weight 2 gives 1, raised to 3 below; with weight 0 it stays 1;
        // interval 9 reports failure and gives 0.
        switch(group.interval) {
            case 2:
            case 3:
            case 8:
                adCount = 3;
                break;
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                adCount = 1;
                break;
            default: //invalid type
                notifyFailed();
                adCount = 0;
                break;
        }

        if(group.weight > 0 && adCount == 1)
            adCount += 2;

        return adCount;
    }

    @Override
    public final boolean isReady() {
        return cachedAds != null && cachedAds.size() > 0;
    }

    public static NativeAd pollCachedAd() {
        return cachedAds.poll();
    }

    @Override
    public final String getAdId() {
        return placementId;
    }

    @Override
    public void onAdsLoaded() {
        if(timeoutTimer != null)
            timeoutTimer.cancel();

        if(adsManager != null) {
            synchronized (cachedAds) {
                // Selection is left to NativeAdUtil.filterByType with the slot weight; only what
                // it returns is queued, reported and tracked.
                List<NativeAd> selectedAds = NativeAdUtil.filterByType(adsManager, group.weight);
                if (selectedAds != null && selectedAds.size() > 0) {
                    cachedAds.addAll(selectedAds);
                    notifyLoaded();
                    // Tracked with the requested count, the manager's unique ad count, the number
                    // selected and 0, where failures pass -200 or the Facebook error code.
                    AdClickTracker.track(context, adCount, adsManager.getUniqueNativeAdCount(), selectedAds.size(), 0, selectedAds, getAdType(), getGroupType(), placementId, getPriority());
                } else {
                    notifyFailed();
                    AdClickTracker.track(context, adCount, adsManager.getUniqueNativeAdCount() ,0, -200, null, getAdType(), getGroupType(), placementId, getPriority());
                }

                //to cache images
                if(selectedAds != null) {
                    for(NativeAd item : selectedAds) {
                        if(item != null) {
                            NativeAd.Image image = item.getAdCoverImage();
                            if(image != null) {
                                // loadImage fetches asynchronously with no listener, so the loop
                                // does not wait for the images.
                                ImageLoader.getInstance().loadImage(image.getUrl(), null);
                            }

                            NativeAd.Image image2 = item.getAdIcon();
                            if(image2 != null) {
                                ImageLoader.getInstance().loadImage(image2.getUrl(), null);
                            }
                        }
                    }
                }
            }
            // Cleared even when nothing was selected, so the next load starts a fresh request.
            adsManager = null;
        }
    }

    @Override
    public void onAdError(AdError adError) {
        if(timeoutTimer != null)
            timeoutTimer.cancel();

        notifyFailed();
        AdClickTracker.track(context, adCount,0, 0, adError.getErrorCode(), null, getAdType(), getGroupType(), placementId, getPriority());
        adsManager = null;
    }
}
