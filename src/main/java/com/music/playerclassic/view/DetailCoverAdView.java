package com.music.playerclassic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.exposure.tracking.ExposureManager;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A native ad laid over the now-playing cover: cover image, title, text and action, with a close
 * button that hides the ad box. Its exposure goes to the base module's event listener.
 */
public class DetailCoverAdView extends RelativeLayout {
    private ExposureManager tracker;

    public DetailCoverAdView(Context context) {
        super(context);
        initView();
    }

    public DetailCoverAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.detail_cover_ad, this, true);
        // The tracker needs an Activity context.
        tracker = new ExposureManager((Activity) getContext());
        tracker.callback = new AdLoadCallback(this);
    }

    /**
     * Binds the ad; percent is the first exposure threshold, key tags the exposure event and
     * position is the ad's slot.
     */
    public final void loadAd(NativeAd nativeAd, int percent, String key, int position) {
        RelativeLayout root = (RelativeLayout) findViewById(R.id.cover_ad_root);
        ImageView image = (ImageView) findViewById(R.id.cover_ad_img);
        TextView title = (TextView) findViewById(R.id.cover_ad_title);
        TextView body = (TextView) findViewById(R.id.cover_ad_body);
        TextView action = (TextView) findViewById(R.id.cover_ad_action);
        View close = findViewById(R.id.cover_ad_close);

        root.setVisibility(View.VISIBLE);
        if (nativeAd.getAdCoverImage() != null) {
            ImageLoader.getInstance().displayImage(nativeAd.getAdCoverImage().getUrl(), image);
        }
        title.setText(nativeAd.getAdTitle());
        body.setText(nativeAd.getAdBody());
        action.setText(nativeAd.getAdCallToAction());
        close.setOnClickListener(new HideLayoutClickListener(this, root));

        // A reused view is unbound from the previous ad first.
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(root);

        ExposureParams params = new ExposureParams();
        params.key = key;
        params.firstPercent = percent;
        params.secondPercent = 1;
        params.index = position;
        tracker.trackExposure(nativeAd.getId(), params, root);
    }
}
