/*
 * Holds an advertising ID and its limit-ad-tracking flag as final fields, which AdIdFetcher's
 * fallback path reads.
 */
package com.music.playerclassic.util;

public final class AdIdResult {
    final String advertisingId;
    final boolean limitAdTracking;

    AdIdResult(String adId, boolean limit) {
        this.advertisingId = adId;
        this.limitAdTracking = limit;
    }

}
