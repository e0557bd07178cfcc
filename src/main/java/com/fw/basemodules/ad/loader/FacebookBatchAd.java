/*
 * A Facebook native ad that always requests 3 ads, so the slot's interval and weight are ignored
 * and an unknown interval does not fail.
 */
package com.fw.basemodules.ad.loader;

import android.content.Context;

import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;

public final class FacebookBatchAd extends FacebookNativeAd {
    public FacebookBatchAd(Context context, int adType, AdSlot group, AdItem unit, AdLoadCallback callback) {
        super(context, adType, group, unit, callback);
    }

    @Override
    final protected int computeAdCount() {
        return 3;
    }
}
