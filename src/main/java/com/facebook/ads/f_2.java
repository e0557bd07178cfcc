/*
 * Relays ad events to an AdView and its listeners. Each event checks its listener for null before
 * calling it.
 */
package com.facebook.ads;

import android.view.View;

final class f_2 extends com.facebook.ads.internal.a_2 {
    final AdView a;

    f_2(AdView adView) {
        this.a = adView;
    }

    public final void a() {
        if (this.a.e != null) {
            this.a.e.c();
        }
    }

    public final void a(View view) {
        if (view == null) {
            // A null view is rejected with an exception rather than ignored.
            throw new IllegalStateException("Cannot present null view");
        }
        this.a.h_3 = view;
        // The old content is removed, so the view holds only the new ad view.
        this.a.removeAllViews();
        this.a.addView(this.a.h_3);
        // Only views of the internal h.a_2 type get the extra util call.
        if (this.a.h_3 instanceof com.facebook.ads.internal.h.a_2) {
            com.facebook.ads.internal.util.h.a(this.a.b, this.a.h_3, this.a.c);
        }
        if (this.a.f != null) {
            this.a.f.onAdLoaded(this.a);
        }
    }

    public final void a(com.facebook.ads.internal.b_2 adError2) {
        if (this.a.f != null) {
            this.a.f.onError(this.a, adError2.b());
        }
    }

    public final void b() {
        if (this.a.f != null) {
            this.a.f.onAdClicked(this.a);
        }
    }

    /**
     * g is told first. f is also told only if it implements ImpressionListener and is a different
     * object, so one listener never hears the same impression twice.
     */
    public final void c() {
        if (this.a.g != null) {
            this.a.g.onLoggingImpression(this.a);
        }
        if (this.a.f instanceof ImpressionListener && this.a.f != this.a.g) {
            ((ImpressionListener) this.a.f).onLoggingImpression(this.a);
        }
    }
}
