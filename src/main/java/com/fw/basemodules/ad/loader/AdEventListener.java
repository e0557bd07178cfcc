/*
 * Told when a loader finishes a load or already holds a cached ad.
 */
package com.fw.basemodules.ad.loader;

public interface AdEventListener {
    void onAdReady(BaseAd ad);
    void onAdCached(BaseAd ad);
}
