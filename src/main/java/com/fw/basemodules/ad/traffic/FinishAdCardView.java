package com.fw.basemodules.ad.traffic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The finish screen's native ad card: cover image, icon, title, body and a call to action
 * (R.id.ad_action) whose text the placement's config may set.
 */
public class FinishAdCardView extends LinearLayout {
    ImageView iconView;
    ImageView coverView;
    TextView titleView;
    TextView bodyView;
    TextView actionButton;
    /** The placement of the ad last bound. */
    public int placement;

    public FinishAdCardView(Context context) {
        super(context);
        initView();
    }

    public FinishAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.ad_traffic_finish, this, true);
        iconView = (ImageView) findViewById(R.id.ad_icon);
        coverView = (ImageView) findViewById(R.id.ad_img);
        titleView = (TextView) findViewById(R.id.ad_title);
        bodyView = (TextView) findViewById(R.id.ad_body);
        actionButton = (TextView) findViewById(R.id.ad_action);
    }

    /**
     * Shows the ad and makes the card open it. A non-empty callToAction replaces the ad's own.
     */
    public final void bindAd(NativeAd nativeAd, int placement, String callToAction) {
        this.placement = placement;
        titleView.setText(nativeAd.getAdTitle());
        bodyView.setText(nativeAd.getAdBody());
        actionButton.setText(TextUtils.isEmpty(callToAction) ? nativeAd.getAdCallToAction() : callToAction);
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (nativeAd.getAdIcon() != null) {
            imageLoader.displayImage(nativeAd.getAdIcon().getUrl(), iconView);
        }
        if (nativeAd.getAdCoverImage() != null) {
            imageLoader.displayImage(nativeAd.getAdCoverImage().getUrl(), coverView);
        }
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(this);
    }
}
