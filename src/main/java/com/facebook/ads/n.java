/*
 * Acts on the ad's tracking state when an event arrives.
 */
package com.facebook.ads;

import com.facebook.ads.internal.adapters.e$a;

final class n extends e$a {
    final NativeAd a;

    n(NativeAd nativeAd) {
        this.a = nativeAd;
    }

    public final void a() {
        // When v is null, only u is acted on (b, then a private step) if u exists; otherwise
        // nothing happens.
        if (this.a.v == null) {
            if (this.a.u != null) {
                this.a.u.b();
                NativeAd.access$4100(this.a);
                return;
            }
            return;
        }
        // v is configured with five fields before v.a() is called.
        this.a.v.a(this.a.r);
        this.a.v.a(this.a.a);
        this.a.v.a(this.a.b);
        this.a.v.b(this.a.c);
        this.a.v.c(this.a.z);
        this.a.v.a();
        q qVar = this.a.w;
        // The a flag makes sure only the first call records the current time in q.b.
        if (!qVar.a) {
            qVar.b = System.currentTimeMillis();
            qVar.a = true;
        }
    }
}
