/*
 * The base callback type that NativeAd uses for impressions. a() returns false, e() does nothing,
 * and d() delivers impressions.
 */
package com.facebook.ads;

class t extends com.facebook.ads.internal.adapters.b_2 {
    final NativeAd b;

    private t(NativeAd nativeAd) {
        this.b = nativeAd;
    }

    t(NativeAd nativeAd, byte b) {
        this(nativeAd);
    }

    public boolean a() {
        return false;
    }

    public void d() {
        if (this.b.n != null) {
            this.b.n.onLoggingImpression(this.b);
        }
        // Same rule against double delivery: n first, then l_3 only if it is a separate
        // ImpressionListener.
        if (this.b.l_3 instanceof ImpressionListener && this.b.l_3 != this.b.n) {
            ((ImpressionListener) this.b.l_3).onLoggingImpression(this.b);
        }
    }

    public void e() {
    }
}
