/*
 * Posted by bindAd when click-to-open is set. It removes the ad's registration and lays the cover
 * view over the ad at the ad layout's size. It then gives the cover a CoverClickListener, which
 * brings the ad back on the first tap.
 */
package com.fw.basemodules.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;

final class ShowCoverRunnable implements Runnable {
    final NotifyFBAdDialogNoPadding padding;
    final NativeAd ad;
    final int color;
    /**
     * The link type from bindAd, which CoverClickListener checks against 1.
     */
    final int layoutType;

    ShowCoverRunnable(NotifyFBAdDialogNoPadding padding, NativeAd ad, int color, int layoutType) {
        this.padding = padding;
        this.ad = ad;
        this.color = color;
        this.layoutType = layoutType;
    }

    @Override
    public final void run() {
        // While the cover is up, the ad has no registered view. It is registered again only in
        // CoverClickListener.
        ad.unregisterView();
        // The cast requires the cover's layout params to be RelativeLayout params. If they are
        // not, this throws ClassCastException.
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) padding.coverLayout.getLayoutParams();
        // The ad layout's current size is copied, which needs layout to have run; the 800 ms delay
        // before this runnable allows for that.
        lps.width = padding.adLayout.getWidth();
        lps.height = padding.adLayout.getHeight();
        padding.coverLayout.setVisibility(View.VISIBLE);
        // The listener keeps this runnable so it can reach the dialog, the ad, the color and the
        // link type.
        padding.coverLayout.setOnClickListener(new CoverClickListener(this));
    }
}
