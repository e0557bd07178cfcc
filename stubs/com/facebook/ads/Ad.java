/*
 * Stand-in for com.facebook.ads.Ad of Facebook Audience Network 4.x (the SDK is not part of this
 * build): the common type of the stand-in ads, so listeners can be handed any of them.
 */
package com.facebook.ads;

public interface Ad {
    /** Releases the ad; it no longer counts as loaded. */
    void destroy();
}
