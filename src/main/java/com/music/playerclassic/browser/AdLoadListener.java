/*
 * Puts the fragment's adView into its adContainer once the ad library reports a successful load.
 * Errors and clicks are ignored.
 */
package com.music.playerclassic.browser;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class AdLoadListener implements AdListener {
    final BrowserFragment fragment;

    AdLoadListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad) {
        // Clearing first also detaches adView if an earlier load added it. Android's addView
        // throws for a view that already has a parent.
        if (this.fragment.adContainer.getChildCount() > 0) {
            this.fragment.adContainer.removeAllViews();
        }

        this.fragment.adContainer.addView(this.fragment.adView);
    }

    public void onAdClicked(Ad ad) {
    }
}
