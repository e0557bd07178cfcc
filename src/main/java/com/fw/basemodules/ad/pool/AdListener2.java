package com.fw.basemodules.ad.pool;

import com.fw.basemodules.ad.config.AdGroup;

/**
 * What the ad pool tells the listeners of a placement (see AdManager.addListener). Every call
 * comes on the main thread, and only while the listener is added.
 */
public interface AdListener2 {
    /** The placement's group config is known and its slots start loading. */
    void onGroupLoaded(AdGroup group);

    /** A source of the group has just loaded an ad: the item holds it until someone takes it. */
    void onAdLoaded(AdItem item);

    /**
     * Every source of a slot failed; the item names the last unit tried and holds no ad.
     */
    void onAdFailed(AdItem item);

    /** The pool already holds an ad for the placement (or its source had one cached). */
    void onAdReady(AdItem item);
}
