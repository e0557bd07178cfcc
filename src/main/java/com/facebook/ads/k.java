/*
 * Handles NativeAd load events. When ad data arrives, it logs the load time and queues the
 * requested media on the ad's k task. It then registers an l callback that finishes the load once
 * the media is cached.
 */
package com.facebook.ads;

import android.text.TextUtils;

import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.server.AdPlacementType;
import com.facebook.ads.internal.util.b$b;

import java.util.EnumSet;

final class k extends com.facebook.ads.internal.a_2 {
    final NativeAd b_3;
    final EnumSet a;

    k(NativeAd nativeAd, EnumSet enumSet) {
        this.b_3 = nativeAd;
        this.a = enumSet;
    }

    public final void a() {
        if (this.b_3.o != null) {
            this.b_3.o.c();
        }
    }

    public final void a(com.facebook.ads.internal.adapters.s adData) {
        // The logged duration is the current time minus the ad's field A. This runs even when
        // adData is null.
        com.facebook.ads.internal.util.c_2.a(com.facebook.ads.internal.util.b_2.a(b$b.LOADING_AD, AdPlacementType.NATIVE, System.currentTimeMillis() - this.b_3.A, null));
        // With null adData, only the log runs: no callback is registered and the listener is never
        // told the load finished.
        if (adData != null) {
            if (this.a.contains(NativeAd$MediaCacheFlag.ICON) && adData.k() != null) {
                this.b_3.k.a(adData.k().getUrl());
            }
            if (this.a.contains(NativeAd$MediaCacheFlag.IMAGE)) {
                if (adData.l() != null) {
                    this.b_3.k.a(adData.l().getUrl());
                }
                // When the IMAGE flag is set, each child ad returned by B() also has its cover
                // image queued.
                if (adData.B() != null) {
                    for (NativeAd nativeAd : adData.B()) {
                        if (nativeAd.getAdCoverImage() != null) {
                            this.b_3.k.a(nativeAd.getAdCoverImage().getUrl());
                        }
                    }
                }
            }
            // A video is queued only if the VIDEO flag is set, the URL is non-empty, and h_2.c
            // accepts the ad's context h.
            if (this.a.contains(NativeAd$MediaCacheFlag.VIDEO) && !TextUtils.isEmpty(adData.w()) && h_2.c(this.b_3.h)) {
                this.b_3.k.b(adData.w());
            }
            // Registered after every URL is queued, so l runs when the media has been handled.
            this.b_3.k.a(new l(this, adData));
            if (this.b_3.l_3 != null && adData.B() != null) {
                // Child ads share the parent's listener.
                for (NativeAd adListener : adData.B()) {
                    adListener.setAdListener(this.b_3.l_3);
                }
            }
        }
    }

    public final void a(com.facebook.ads.internal.b_2 adError2) {
        if (this.b_3.l_3 != null) {
            this.b_3.l_3.onError(this.b_3, adError2.b());
        }
    }

    public final void b() {
        if (this.b_3.l_3 != null) {
            this.b_3.l_3.onAdClicked(this.b_3);
        }
    }

    public final void c() {
        // Impressions for native ads come through t.d, not this path, so reaching here is an
        // error.
        throw new IllegalStateException("Native ads manager their own impressions.");
    }
}
