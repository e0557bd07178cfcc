/*
 * Turns the cover overlay back into the live ad on its first tap. It restores the call-to-action
 * button, puts the ad's interaction back on the ad layout, removes the cover, and then queues the
 * finish-on-touch setup.
 */
package com.fw.basemodules.activity;

import android.view.View;
import com.music.playerclassic.R;


final class CoverClickListener implements View.OnClickListener {
    /**
     * The runnable that showed the cover. Through it the listener reaches the dialog, the ad, the
     * text color and the link type.
     */
    final ShowCoverRunnable parent;

    CoverClickListener(ShowCoverRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // These calls repeat the non-cover branch of bindAd: the call-to-action text, the red
        // background and the text color.
        this.parent.padding.ctaView.setText(this.parent.ad.getAdCallToAction());
        this.parent.padding.openLayout.setBackgroundResource(R.drawable.ad_btn_round_corners_bg_red);
        this.parent.padding.ctaView.setTextColor(this.parent.color);
        // layoutType holds the link type that bindAd passed in, so the icon appears for the same
        // value as in bindAd.
        if (this.parent.layoutType == 1) {
            this.parent.padding.googleIcon.setVisibility(View.VISIBLE);
        }
        // ShowCoverRunnable unregistered the ad before showing the cover. Registering it again
        // here makes the ad layout respond to the ad once more.
        this.parent.ad.registerViewForInteraction(this.parent.padding.adLayout);
        this.parent.padding.coverLayout.setVisibility(View.GONE);
        // Dropping this listener means the hidden cover cannot run the restore steps a second
        // time.
        this.parent.padding.coverLayout.setOnClickListener(null);
        // The finish-on-touch listener is attached 200 ms after the ad is registered again, not
        // during this click.
        this.parent.padding.adLayout.postDelayed(new DelayedAdBindRunnable(this.parent.padding, this.parent.ad), 200);
    }
}
