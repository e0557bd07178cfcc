package com.fw.basemodules.ad.pool;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.fw.basemodules.ad.config.AdLinkHelper;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdUtil {

    /**
     * The distinct ads of the manager's last batch whose link type (AdLinkHelper.getLinkType) is
     * the slot's weight; a weight of 0 or less keeps them all. Empty before a batch arrived.
     */
    public static List<NativeAd> filterByType(NativeAdsManager manager, int weight) {
        List<NativeAd> selected = new ArrayList<NativeAd>();
        int count = manager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            NativeAd ad = manager.nextNativeAd();
            if (ad != null && (weight <= 0 || AdLinkHelper.getLinkType(ad) == weight)) {
                selected.add(ad);
            }
        }
        return selected;
    }
}
