/*
 * Relays ad events to an InterstitialAd and its listener g. It adds callbacks for when the ad is
 * shown (d) and dismissed (e), and it ignores view presentation.
 */
package com.facebook.ads;

import android.view.View;

final class g extends com.facebook.ads.internal.a_2 {
    final InterstitialAd a;

    g(InterstitialAd interstitialAd) {
        this.a = interstitialAd;
    }

    public final void a() {
        // The private update runs before onAdLoaded, so the ad is ready by the time listeners hear
        // of it.
        InterstitialAd.access$3000(this.a);
        if (this.a.g != null) {
            this.a.g.onAdLoaded(this.a);
        }
    }

    public final void a(View view) {
    }

    public final void a(com.facebook.ads.internal.b_2 adError2) {
        if (this.a.g != null) {
            this.a.g.onError(this.a, adError2.b());
        }
    }

    public final void b() {
        if (this.a.g != null) {
            this.a.g.onAdClicked(this.a);
        }
    }

    /**
     * Same check against double delivery as in AdView: h_3 first, then g only if it is a separate
     * ImpressionListener.
     */
    public final void c() {
        if (this.a.h_3 != null) {
            this.a.h_3.onLoggingImpression(this.a);
        }
        if (this.a.g instanceof ImpressionListener && this.a.g != this.a.h_3) {
            ((ImpressionListener) this.a.g).onLoggingImpression(this.a);
        }
    }

    public final void d() {
        if (this.a.g != null) {
            this.a.g.onInterstitialDisplayed(this.a);
        }
    }

    /**
     * On dismissal, state is updated and d is torn down before onInterstitialDismissed is called.
     */
    public final void e() {
        InterstitialAd.access$3200(this.a);
        if (this.a.d != null) {
            this.a.d.d();
            // Runs only when d existed.
            InterstitialAd.access$3400(this.a);
        }
        if (this.a.g != null) {
            this.a.g.onInterstitialDismissed(this.a);
        }
    }
}
