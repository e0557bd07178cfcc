/*
 * Stand-in for com.google.android.gms.ads.formats.NativeContentAdView of the AdMob SDK (not part
 * of this build): a FrameLayout that holds a native ad's asset views. Once setNativeAd binds an
 * ad, a click on any asset view opens the ad (its AdListener hears onAdOpened).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private View logoView;
    private View imageView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(final NativeAd ad) {
        View.OnClickListener opener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.open();
            }
        };
        for (View asset : new View[]{logoView, imageView, headlineView, bodyView, callToActionView}) {
            if (asset != null) {
                asset.setOnClickListener(opener);
            }
        }
    }
}
