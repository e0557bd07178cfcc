/*
 * Stand-in for com.facebook.ads.AdListener of Facebook Audience Network 4.x (the SDK is not part
 * of this build): the callbacks of a single ad.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
