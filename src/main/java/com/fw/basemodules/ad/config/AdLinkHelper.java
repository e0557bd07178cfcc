package com.fw.basemodules.ad.config;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.service.FbInterstitialAdService;

/**
 * Where an ad leads, and the start of the service that shows a strategy's ad.
 */
public final class AdLinkHelper {
    /** The extra of FbInterstitialAdService's intent that holds the ad unit id to show. */
    public static final String EXTRA_UNIT_ID = "unit_id";

    /**
     * 1 for an app-install ad (it leads to the app store: it has a star rating), which the screens
     * show with the star and the store icon and open through the ad dialog; 0 for any other ad
     * and for none.
     */
    public static int getLinkType(NativeAd ad) {
        if (ad != null && ad.getAdStarRating() != null) {
            return 1;
        }
        return 0;
    }

    /** Starts FbInterstitialAdService on the ad unit id that a strategy step names. */
    public static void startAdService(Context context, String unitId) {
        Intent intent = new Intent(context, FbInterstitialAdService.class);
        intent.putExtra(EXTRA_UNIT_ID, unitId);
        context.startService(intent);
    }
}
