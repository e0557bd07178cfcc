/*
 * Stand-in for com.google.android.gms.ads.AdRequest of the AdMob SDK (not part of this build):
 * a request with no targeting, which the stand-in AdLoader accepts.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
