/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAppInstallAd of the AdMob SDK (not part of
 * this build): a plain app-install ad whose texts name its ad unit id, with no icon (null) and one
 * image that has no drawable.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(String adUnitId, AdListener adListener) {
        super(adUnitId, adListener);
    }

    public CharSequence getHeadline() {
        return adUnitId + " headline";
    }

    public CharSequence getBody() {
        return adUnitId + " body";
    }

    public CharSequence getCallToAction() {
        return adUnitId + " action";
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(null));
    }
}
