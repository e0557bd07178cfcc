/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAd of the AdMob SDK (not part of this
 * build): the base of the stand-in native ads. An ad remembers its loader's AdListener, so a click
 * on a view bound by NativeContentAdView reports onAdOpened, as the SDK does.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public abstract class NativeAd {

    /** An image asset; the stand-in ads' images carry no drawable. */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    final String adUnitId;
    private final AdListener adListener;

    NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    void open() {
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
