/*
 * Passes an int event from a view to the ad's m object, and ignores it when m is null.
 */
package com.facebook.ads;

final class m implements com.facebook.ads.internal.h.q {
    final NativeAd a;

    m(NativeAd nativeAd) {
        this.a = nativeAd;
    }

    public final void a(int i) {
        if (this.a.m != null) {
            this.a.m.a(i);
        }
    }
}
