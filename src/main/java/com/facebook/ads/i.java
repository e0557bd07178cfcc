/*
 * A callback for InterstitialAdActivity that adds the ad's view to the activity's container a and
 * forwards strings to the activity's a(String).
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.h.i$a;

final class i implements i$a {
    final InterstitialAdActivity a;

    i(InterstitialAdActivity interstitialAdActivity) {
        this.a = interstitialAdActivity;
    }

    public final void a(View view) {
        this.a.a.addView(view);
        if (this.a.b != null) {
            // b, when present, is added after the ad view, so it is the later child of a.
            this.a.a.addView(this.a.b);
        }
    }

    public final void a(String str) {
        this.a.a(str);
    }
}
