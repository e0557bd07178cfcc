package com.fw.basemodules.ad.traffic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.exposure.tracking.ExposureListener;
import com.fw.basemodules.exposure.tracking.ExposureManager;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The exit screen's native ad card: icon, title, body, cover image and the call to action, on a
 * background the host colours. Its exposure goes to the module's event listener under the key and
 * placement it is bound with.
 */
public class ExitAdCardView extends LinearLayout {
    /** The card's background, coloured by bindAd and by the host. */
    public View contentLayout;
    /** The call to action. */
    public TextView actionButton;
    ImageView iconView;
    ImageView coverView;
    TextView titleView;
    TextView bodyView;
    private ExposureManager tracker;

    public ExitAdCardView(Context context) {
        super(context);
        initView();
    }

    public ExitAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.ad_traffic_exit, this, true);
        contentLayout = findViewById(R.id.ad_content_layout);
        iconView = (ImageView) findViewById(R.id.ad_icon);
        coverView = (ImageView) findViewById(R.id.ad_img);
        titleView = (TextView) findViewById(R.id.ad_title);
        bodyView = (TextView) findViewById(R.id.ad_body);
        actionButton = (TextView) findViewById(R.id.ad_action);
        if (getContext() instanceof Activity) {
            tracker = new ExposureManager((Activity) getContext());
            tracker.callback = new ExposureListener() {
                @Override
                public void notifyExposed(Object params) {
                    EventListener listener = BaseModuleManager.getInstance(getContext()).getEventListener();
                    if (listener != null) {
                        listener.onEvent((ExposureParams) params);
                    }
                }
            };
        }
    }

    /**
     * Shows the ad, makes the listed views (the whole card when none) open it, and tracks its
     * exposure for the placement; bgColorRes colours the card.
     */
    public final void bindAd(NativeAd nativeAd, int placement, String key, List<View> clickViews, int bgColorRes) {
        contentLayout.setBackgroundColor(getResources().getColor(bgColorRes));
        titleView.setText(nativeAd.getAdTitle());
        bodyView.setText(nativeAd.getAdBody());
        actionButton.setText(nativeAd.getAdCallToAction());
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (nativeAd.getAdIcon() != null) {
            imageLoader.displayImage(nativeAd.getAdIcon().getUrl(), iconView);
        }
        if (nativeAd.getAdCoverImage() != null) {
            imageLoader.displayImage(nativeAd.getAdCoverImage().getUrl(), coverView);
        }
        nativeAd.unregisterView();
        if (clickViews == null || clickViews.isEmpty()) {
            nativeAd.registerViewForInteraction(this);
        } else {
            nativeAd.registerViewForInteraction(this, clickViews);
        }
        if (tracker != null) {
            ExposureParams params = new ExposureParams();
            params.key = key;
            params.index = placement;
            params.firstPercent = 50;
            params.secondPercent = 1;
            params.durationMs = AdLinkHelper.getLinkType(nativeAd);
            tracker.trackExposure(nativeAd.getId(), params, this);
        }
    }
}
