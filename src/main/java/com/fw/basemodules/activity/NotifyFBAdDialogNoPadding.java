/*
 * Activity shown as a fixed-width dialog that displays one native ad. The ad is either taken from
 * the static pendingAd or loaded from the intent's key through AdManager, with NoPaddingAdListener
 * calling bindAd when it arrives. bindAd fills the views, registers the ad layout, and then takes
 * one of two routes. It either makes the ad tappable at once with setFinishOnTouch, or, when the
 * "click" extra is true, posts ShowCoverRunnable, which lays a cover over the ad until the first
 * tap. onDestroy unregisters and clears pendingAd and removes the pool listener.
 */
package com.fw.basemodules.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.facebook.ads.NativeAd;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.DimenRes;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.IdRes;
import com.fw.basemodules.IntegerRes;
import com.fw.basemodules.ResourceIds;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.config.AdSlot;
import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.exposure.tracking.ExposureParams;

import java.util.ArrayList;

/**
 * Subclasses such as LockScreenAdDialog change only setFinishOnTouch. The rest of the flow stays
 * in this class.
 */
public class NotifyFBAdDialogNoPadding extends AppCompatActivity {

    /**
     * Static, so every instance shares it. onCreate binds it directly when it is set, and
     * onDestroy always resets it to null.
     */
    public static com.facebook.ads.NativeAd pendingAd;
    private ImageView coverImage, iconImage;
    private ImageView tagBg;
    TextView titleView;
    TextView bodyView;
    TextView socialContextView;
    TextView ctaView;
    protected ImageLoader imageLoader;
    protected String adKey;

    View adLayout;

    private AdManager adManager;
    private AdListener2 adListener = new NoPaddingAdListener(this);
    ImageView googleIcon;
    View openLayout;
    /**
     * The window width computed in onCreate. bindAd uses it as the cover width instead of
     * measuring views.
     */
    int windowWidth;
    private int adType;
    View starView;
    ImageView closeButton;

    View coverLayout;
    /**
     * Filled from the intent extra "click". When true, bindAd shows the cover first instead of
     * making the ad active right away.
     */
    private boolean clickToOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Touches outside the dialog window do not close it, so it closes only through the close
        // button or a touch on the ad.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.ad_style_popup_no_padding);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The smaller display side is used, so the width is the same in portrait and landscape.
        // For example, 1080 x 1920 with a 40 px margin gives 1000 px.
        lp.width = Math.min(display.getWidth(), display.getHeight()) -
                getResources().getDimensionPixelSize(DimenRes.ad_notification_big_img_window_margin) * 2;
        windowWidth = lp.width;
        getWindow().setAttributes(lp);

        // The extras are read before the views are found, because bindAd below can run inside
        // onCreate and needs clickToOpen.
        Intent intent = getIntent();
        if (intent != null) {
            adKey = intent.getStringExtra("key");
            clickToOpen = intent.getBooleanExtra("click", false);
            adType = intent.getIntExtra("type", 0);
        }


        adLayout = findViewById(IdRes.ad_layout);
        coverImage = (ImageView) findViewById(IdRes.ad_image);
        tagBg = (ImageView) findViewById(IdRes.ad_tag_bg);
        iconImage = (ImageView) findViewById(IdRes.pause_ad_icon);
        titleView = (TextView) findViewById(IdRes.pause_ad_title);
        bodyView = (TextView) findViewById(IdRes.pause_ad_desc);
        ctaView = (TextView) findViewById(IdRes.ad_open_link);
        socialContextView = (TextView) findViewById(IdRes.ad_context);
        googleIcon = (ImageView) findViewById(IdRes.google_icon);
        starView = findViewById(IdRes.ad_star);
        openLayout = findViewById(IdRes.open_layout);
        closeButton = (ImageView) findViewById(IdRes.ad_close);

        coverLayout = findViewById(IdRes.ad_layout_cover);

        starView.setVisibility(View.GONE);
        closeButton.setOnClickListener(new FinishOnClickListener(this));

        // When a pendingAd is present, it is shown without any load and the intent key is not used
        // to request an ad.
        if (pendingAd != null) {
            bindAd(pendingAd);
        } else {
            // With neither a pendingAd nor a key, no load starts and the dialog stays empty.
            if (!TextUtils.isEmpty(adKey)) {
                String placementId = adKey;
                int adType = this.adType;
                AdGroup adGroup = new AdGroup();
                adGroup.placementId = 101;
                adGroup.slots = new ArrayList<AdSlot>();
                AdSlot adSlot = new AdSlot();
                adSlot.order = 1;
                adSlot.weight = adType;
                adSlot.interval = 1;
                AdItem adItem = new AdItem();
                adItem.unitId = placementId;
                adItem.type = 1;
                adSlot.adSources.add(adItem);
                adGroup.slots.add(adSlot);
                adManager = AdManager.getInstance(this);
                // The listener is added under 101, the group's placementId, before loadGroup is
                // called. onDestroy removes it under the same key.
                adManager.addListener(101, adListener);
                adManager.loadGroup(adGroup);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void bindAd(com.facebook.ads.NativeAd pendingAd) {
        if (pendingAd != null) {
            // The link type decides three things below: star versus social context, whether the
            // icon appears, and the value sent in the exposure event.
            int linkType = AdLinkHelper.getLinkType(pendingAd);
            com.facebook.ads.NativeAd.Image coverImage1 = pendingAd.getAdCoverImage();
            getImageLoader().resume();
            if (coverImage1 != null) {
                getImageLoader().displayImage(coverImage1.getUrl(), coverImage, new ImageSize(coverImage1.getWidth(), coverImage1.getHeight()));
                ViewGroup.LayoutParams lps = coverImage.getLayoutParams();
                // The cover fills the stored window width. For a 1200 x 628 cover at 1000 px wide,
                // the else branch gives 628000 / 1200 = 523 px tall.
                int adWidth = windowWidth;
                // Height over width as a float. Any value above 1 means a portrait cover, which
                // takes the fixed ratio from the integer resources.
                float rate = (float) coverImage1.getHeight() / (float) coverImage1.getWidth();
                int adHeight;
                if (rate > 1) {
                    adHeight = adWidth *
                            getResources().getInteger(IntegerRes.ad_size_rate_height) /
                            getResources().getInteger(IntegerRes.ad_size_rate_width);
                } else {
                    adHeight = adWidth * coverImage1.getHeight() / coverImage1.getWidth();
                }
                lps.width = adWidth;
                lps.height = adHeight;
            }
            com.facebook.ads.NativeAd.Image icon = pendingAd.getAdIcon();
            if (icon != null) {
                getImageLoader().displayImage(icon.getUrl(), iconImage, new ImageSize(icon.getWidth(), icon.getHeight()));
            }
            titleView.setText(pendingAd.getAdTitle());
            bodyView.setText(pendingAd.getAdBody());
            socialContextView.setText(pendingAd.getAdSocialContext());
            // Link type 1 shows the star view in place of the social context text. Any other value
            // does the reverse.
            if (linkType == 1) {
                starView.setVisibility(View.VISIBLE);
                socialContextView.setVisibility(View.GONE);
            } else {
                starView.setVisibility(View.GONE);
                socialContextView.setVisibility(View.VISIBLE);
            }
            // The ad is registered with adLayout before either branch. ShowCoverRunnable undoes
            // this registration when the cover is shown.
            pendingAd.registerViewForInteraction(adLayout);
            int color = getResources().getColor(ResourceIds.white);
            // Without click-to-open, the red call-to-action button is styled and the
            // finish-on-touch listener is set in this method.
            if (!clickToOpen) {
                ctaView.setText(pendingAd.getAdCallToAction());
                openLayout.setBackgroundResource(R.drawable.ad_btn_round_corners_bg_red);
                ctaView.setTextColor(color);
                if (linkType == 1) {
                    googleIcon.setVisibility(View.VISIBLE);
                }
                setFinishOnTouch(pendingAd);
            } else {
                // With click-to-open, the cover is added 800 ms later, once adLayout has been laid
                // out and has a size for the cover to copy.
                adLayout.postDelayed(new ShowCoverRunnable(this, pendingAd, color, linkType), 800);
            }
            // 检查是否展示埋点
            boolean enableExposureCheck = NotifyFBAdDialogNoPadding.pendingAd == null;
            // The check reads the static field. An ad bound from pendingAd therefore sends no
            // exposure event, while one delivered by the pool while pendingAd is null does send
            // one.
            if (enableExposureCheck) {
                EventListener eventListener = BaseModuleManager.getInstance(getApplicationContext()).getEventListener();
                if (eventListener != null) {
                    ExposureParams params = new ExposureParams();
                    params.firstPercent = 101;
                    params.secondPercent = 1;
                    params.key = adKey;
                    params.durationMs = AdLinkHelper.getLinkType(pendingAd);
                    eventListener.onEvent(params);
                }
            }
        }
    }

    /**
     * The loader exists only after bindAd, hence the null checks here and in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (imageLoader != null) {
            imageLoader.pause();
            imageLoader.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (imageLoader != null) {
            imageLoader.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ImageLoader is shared, so it is torn down only when this activity is the root of its
        // task.
        if (imageLoader != null && isTaskRoot()) {
            imageLoader.stop();
            imageLoader.destroy();
        }
        if (adManager != null) {
            adManager.removeListener(101, adListener);
        }
        // Whichever instance is destroyed unregisters and clears the shared pendingAd, even if it
        // was set after this dialog was opened.
        if (pendingAd != null) {
            pendingAd.unregisterView();
        }
        pendingAd = null;
        System.gc();
    }

    /**
     * Creates the shared ImageLoader lazily on first use.
     */
    private ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;
    }

    /**
     * Hook for subclasses. The default finishes the dialog on finger-up over the ad, and it is
     * reached from bindAd or, after the cover is tapped, from DelayedAdBindRunnable.
     */
    public void setFinishOnTouch(com.facebook.ads.NativeAd nativeAd) {
        nativeAd.setOnTouchListener(new NoPaddingFinishTouchListener(this));
    }
}
