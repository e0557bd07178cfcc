/*
 * Top-banner native ad view. Construction inflates the layout and creates an exposure tracker.
 * bindAd fills the image, title and call-to-action, re-registers the ad for clicks, draws the
 * corner tag and starts tracking. When dialogs are enabled and the ad's link type is 1, bindAd
 * also schedules a ShowCoverTask, which lays a clickable cover over the banner. Each bind first
 * removes any earlier cover and cancels any pending cover task.
 */
package com.fw.basemodules.ad.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.ads.NativeAd;
import com.fw.basemodules.ResourceIds;
import com.fw.basemodules.DimenRes;
import com.fw.basemodules.IdRes;
import com.fw.basemodules.IntegerRes;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.exposure.tracking.ExposureManager;
import com.fw.basemodules.exposure.tracking.ExposureParams;

import java.util.List;

public class AdTopBannerStyleNoFlag extends RelativeLayout {
    private ExposureManager tracker;
    private boolean showDialog;

    public AdTopBannerStyleNoFlag(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdTopBannerStyleNoFlag(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdTopBannerStyleNoFlag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.ad_style_top_banner_no_adflag, null, false);
        addView(contentView);

        // The tracker takes an Activity, so this view must be created with an Activity context or
        // the cast throws ClassCastException.
        tracker = new ExposureManager((Activity) getContext());
        tracker.callback = new ViewEventListener(this);
    }

    private Context context;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * bindAd reads this flag, so it must be set before binding to affect the cover.
     */
    public void setIsShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * This field is shared with ShowCoverTask, which inflates it on first use and reuses it
     * afterwards; removal here leaves the reference set.
     */
    View coverView = null;

    /**
     * Holds the cover runnable still waiting on rootAd's queue, so that a rebind can cancel it.
     */
    private Runnable coverTask = null;

    public final void bindAd(final NativeAd nativeAd, int percent, String key, List<View> adViews) {
        RelativeLayout rootAd = (RelativeLayout) findViewById(IdRes.root);
        ImageView adImgView = (ImageView) findViewById(IdRes.ad_img);
        TextView titleView = (TextView) findViewById(IdRes.ad_title);
        TextView ctaView = (TextView) findViewById(IdRes.ad_action);
        ImageView adTagView = (ImageView) findViewById(IdRes.ad_tag_bg);

        // 下载加载图片
        if (nativeAd.getAdCoverImage() != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int iw = nativeAd.getAdCoverImage().getWidth();
            int ih = nativeAd.getAdCoverImage().getHeight();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImgView.getLayoutParams();

            // Tall images (height above width) get a fixed aspect from integer resources, while
            // others keep their own. For example, a 1200×628 image on a 1080 px wide screen gets
            // 1080*628/1200 = 565 px, using integer division.
            float rate = ih / (float) iw;
            if (rate > 1.0f) {
                params.height = metrics.widthPixels * getResources().getInteger(IntegerRes.ad_size_rate_height) / getResources().getInteger(IntegerRes.ad_size_rate_width);

            } else {
                params.height = metrics.widthPixels * ih / iw;
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;


            imageLoader.displayImage(nativeAd.getAdCoverImage().getUrl(), adImgView);
        }

        // 标题
        titleView.setText(nativeAd.getAdTitle());


        // 调用注册点击接口与曝光接口
        ctaView.setText(nativeAd.getAdCallToAction());

        // Unregistering first detaches any ad previously bound to these views. A null or empty
        // list registers only the root; otherwise the given views are passed as well.
        nativeAd.unregisterView();
        if (adViews == null || adViews.size() == 0) {
            nativeAd.registerViewForInteraction(rootAd);
        } else {
            nativeAd.registerViewForInteraction(rootAd, adViews);
        }

        // 生成角标的位图
        int r = context.getResources().getDimensionPixelSize(DimenRes.ad_tag_size);
        int color = context.getResources().getColor(ResourceIds.ad_tag_bg);
        // This is the same quarter-disc corner bitmap as AdSectorTag, rebuilt on every bind from
        // the tag size and colour.
        Bitmap adTagArc = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(adTagArc);
        Paint paint = new Paint();
        paint.setColor(color);

        Rect rect = new Rect(0, 0, r * 2, r * 2);
        RectF rectF = new RectF(rect);

        float roundPx = r;
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(adTagArc, rect, rect, paint);

        Bitmap temp = Bitmap.createBitmap(adTagArc, r, r, r, r);
        adTagView.setImageBitmap(temp);

        // firstPercent comes from the caller and secondPercent is fixed at 1. The tracker reports
        // exposures through ViewEventListener.
        ExposureParams expara = new ExposureParams();
        expara.key = key;
        expara.firstPercent = percent;
        expara.secondPercent = 1;
        expara.durationMs = AdLinkHelper.getLinkType(nativeAd);

        tracker.trackExposure(nativeAd.getId(), expara, rootAd);

        // Dropping the old cover and its listener, and then cancelling a still-queued task, stops
        // a previous bind's cover from staying over this ad or being added to it.
        if (coverView != null) {
            coverView.setOnClickListener(null);
            removeView(coverView);
        }
        if (coverTask != null) {
            rootAd.removeCallbacks(coverTask);
            coverTask = null;
        }
        // 延时添加覆盖层，点击后弹出广告对话框
        if (showDialog && AdLinkHelper.getLinkType(nativeAd) == 1) {
            // The task sizes the cover from this view's width and height when it runs, 800 ms
            // after binding; before the first layout these read 0.
            coverTask = new ShowCoverTask(this, nativeAd);
            rootAd.postDelayed(coverTask, 800);
        }
    }

}
