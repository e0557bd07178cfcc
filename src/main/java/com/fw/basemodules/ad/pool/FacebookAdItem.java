package com.fw.basemodules.ad.pool;

import com.facebook.ads.NativeAd;

/** A pool item that holds a Facebook native ad. */
public final class FacebookAdItem extends AdItem {

    public FacebookAdItem(NativeAd ad, String unitId) {
        super(ad, unitId);
    }

    /** The native ad, left in the item; null once taken. */
    public final NativeAd peekNativeAd() {
        return (NativeAd) peekAd();
    }
}
