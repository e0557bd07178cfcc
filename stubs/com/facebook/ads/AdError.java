/*
 * Stand-in for com.facebook.ads.AdError of Facebook Audience Network 4.x (the SDK is not part of
 * this build): the error a failed load reports, carrying the network's error code.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
