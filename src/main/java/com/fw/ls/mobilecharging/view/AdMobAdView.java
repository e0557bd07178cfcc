package com.fw.ls.mobilecharging.view;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.music.playerclassic.R;

/**
 * The ad card for an AdMob native ad: the same card inside the NativeContentAdView that the ad
 * is bound to.
 */
public class AdMobAdView extends AdCardView {

    public AdMobAdView(Context context) {
        super(context, R.layout.charging_admob_card);
    }

    public NativeContentAdView getAdContentView() {
        return (NativeContentAdView) findViewById(R.id.ad_content_view);
    }
}
