/*
 * Runnable posted by AdTopBannerStyleNoFlag.bindAd. It adds or re-adds a cover view the size of
 * the whole banner and attaches a CoverClickListener for its ad.
 */
package com.fw.basemodules.ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.music.playerclassic.R;

final class ShowCoverTask implements Runnable {


    final AdTopBannerStyleNoFlag adView;
    final NativeAd nativeAd;

    ShowCoverTask(AdTopBannerStyleNoFlag adView, NativeAd nativeAd) {
        this.adView = adView;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        if (adView.coverView == null) {
            LayoutInflater inflater = (LayoutInflater) adView.getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            adView.coverView = inflater.inflate(R.layout.ad_style_cover, null, false);
        } else {
            // A view can have only one parent, so the reused cover is detached before addView.
            adView.removeView(adView.coverView);
        }
        // The width and height are the banner's current pixel size, not MATCH_PARENT.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adView.getWidth(), adView.getHeight());
        adView.addView(adView.coverView, lp);
        adView.coverView.setOnClickListener(new CoverClickListener(this));
    }
}
