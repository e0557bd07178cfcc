/*
 * A RelativeLayout that inflates a banner layout into itself and attaches an ExposureManager whose
 * exposure callback is an AdStyleListener. Every constructor fetches the shared ImageLoader
 * instance before initViews runs.
 */
package com.music.playerclassic.ad.style;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fw.basemodules.exposure.tracking.ExposureManager;
import com.music.playerclassic.R;

public class AdStyleDlStart extends RelativeLayout {
    public ImageLoader imageLoader;
    public ExposureManager adController;

    public AdStyleDlStart(Context context) {
        super(context);
        this.imageLoader = ImageLoader.getInstance();
        this.initViews();
    }

    public AdStyleDlStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageLoader = ImageLoader.getInstance();
        this.initViews();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API level 21.
     */
    @TargetApi(value = 21)
    public AdStyleDlStart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.imageLoader = ImageLoader.getInstance();
        this.initViews();
    }

    /*
     * initialize
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService("layout_inflater");
        // Inflating with no parent drops the layout root's layout_ attributes, so addView gives it
        // default layout parameters.
        this.addView(inflater.inflate(R.layout.ad_style_top_banner_old, null, false));
        // The cast requires the view to be built with an Activity context; any other context
        // throws ClassCastException.
        this.adController = new ExposureManager((Activity) this.getContext());
        this.adController.callback = new AdStyleListener(this);
    }
}
