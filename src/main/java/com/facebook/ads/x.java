/*
 * The completion callback for NativeAdsManager's media cache.
 */
package com.facebook.ads;

import java.util.List;

final class x implements com.facebook.ads.internal.c.a_2 {
    final w b;
    final List a;

    x(w nativeAdsManagerListener, List list) {
        this.b = nativeAdsManagerListener;
        this.a = list;
    }

    public final void a() {
        NativeAdsManager.access$3000(this.b.b);
        // The old ads are cleared before new ones are added, so e holds only this batch.
        this.b.b.e.clear();
        NativeAdsManager.access$3200(this.b.b);
        for (com.facebook.ads.internal.adapters.s nativeAd : (List<com.facebook.ads.internal.adapters.s>) this.a) {
            // Each ad is wrapped in a new NativeAd with the manager's context, in list order.
            this.b.b.e.add(new NativeAd(this.b.b.b, nativeAd, null));
        }
        // onAdsLoaded runs only after e is filled.
        if (this.b.b.g != null) {
            this.b.b.g.onAdsLoaded();
        }
    }
}
