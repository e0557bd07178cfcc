/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAdOptions of the AdMob SDK (not part of
 * this build): default native options, which the stand-in AdLoader accepts.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
