/*
 * The completion callback for a NativeAd's media cache.
 */
package com.facebook.ads;

final class l implements com.facebook.ads.internal.c.a_2 {
    final k b;
    final com.facebook.ads.internal.adapters.s a;

    l(k nativeAdListener, com.facebook.ads.internal.adapters.s adData) {
        this.b = nativeAdListener;
        this.a = adData;
    }

    public final void a() {
        // m is set before the two private steps and onAdLoaded, so listeners see the loaded data.
        this.b.b_3.m = this.a;
        NativeAd.access$2900(this.b.b_3);
        NativeAd.access$3000(this.b.b_3);
        if (this.b.b_3.l_3 != null) {
            this.b.b_3.l_3.onAdLoaded(this.b.b_3);
        }
    }
}
