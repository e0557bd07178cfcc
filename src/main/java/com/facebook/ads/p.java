/*
 * A t subclass whose b() always returns true and whose c() supplies the ad's B value.
 */
package com.facebook.ads;

final class p extends t {
    final NativeAd a;

    p(NativeAd nativeAd) {
        super(nativeAd, (byte) 0);
        this.a = nativeAd;
    }

    public final boolean b() {
        return true;
    }

    public final String c() {
        return this.a.B;
    }
}
