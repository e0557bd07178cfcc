/*
 * Stand-in for com.google.android.gms.ads.formats.NativeContentAd of the AdMob SDK (not part of
 * this build): a plain content ad whose texts name its ad unit id, with no logo (null) and one
 * image that has no drawable.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(String adUnitId, AdListener adListener) {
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

    public NativeAd.Image getLogo() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(null));
    }
}
