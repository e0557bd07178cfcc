/*
 * Handles NativeAdsManager load results. It queues media for every ad into one cache task and then
 * registers an x callback to build the ads.
 */
package com.facebook.ads;

import android.text.TextUtils;

import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.i$a;

import java.util.EnumSet;
import java.util.List;

final class w implements i$a {
    final NativeAdsManager b;
    final EnumSet a;

    w(NativeAdsManager nativeAdsManager, EnumSet enumSet) {
        this.b = nativeAdsManager;
        this.a = enumSet;
    }

    public final void a(com.facebook.ads.internal.b_2 adError2) {
        if (this.b.g != null) {
            this.b.g.onAdError(adError2.b());
        }
    }

    public final void a(List<com.facebook.ads.internal.adapters.s> list) {
        // One task covers the whole batch, so x runs once for the batch and not once per ad.
        com.facebook.ads.internal.c.b_2 mediaCacheTask = new com.facebook.ads.internal.c.b_2(this.b.b);
        for (com.facebook.ads.internal.adapters.s adData : list) {
            if (this.a.contains(NativeAd$MediaCacheFlag.ICON) && adData.k() != null) {
                mediaCacheTask.a(adData.k().getUrl());
            }
            if (this.a.contains(NativeAd$MediaCacheFlag.IMAGE) && adData.l() != null) {
                mediaCacheTask.a(adData.l().getUrl());
            }
            // As in k, a video is queued only when the flag is set, the URL is non-empty, and
            // h_2.c accepts the context.
            if (this.a.contains(NativeAd$MediaCacheFlag.VIDEO) && !TextUtils.isEmpty(adData.w()) && h_2.c(this.b.b)) {
                mediaCacheTask.b(adData.w());
            }
        }
        // Registered after every ad is queued. An empty list still registers the callback.
        mediaCacheTask.a(new x(this, list));
    }
}
