/*
 * Forwards ad-pool events to the browser fragment: a loaded item and a ready item are both passed
 * to showAd. Group-loaded and failure events are ignored.
 */
package com.music.playerclassic.browser;

import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;

final class AdCallback implements AdListener2 {
    final BrowserFragment fragment;

    AdCallback(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupLoaded(AdGroup group) {
    }

    @Override
    public void onAdLoaded(AdItem item) {
        this.fragment.showAd(item);
    }

    @Override
    public void onAdReady(AdItem item) {
        this.fragment.showAd(item);
    }

    @Override
    public void onAdFailed(AdItem item) {
    }
}
