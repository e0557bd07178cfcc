/*
 * Pool listener that fills NotifyFBAdDialogNew with a loaded ad. It loads the cover and icon
 * through the dialog's ImageLoader and sizes the cover to the window width. It then sets the
 * title, body and call-to-action text, attaches a finish-on-touch listener, registers the ad
 * layout, and sends an exposure event when an EventListener exists. onAdLoaded and onAdReady do
 * the same work, while group-loaded and failure callbacks do nothing.
 */
package com.fw.basemodules.activity;

import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.IntegerRes;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.FacebookAdItem;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Writes straight into the dialog's package-private views, so those fields must already be set by
 * onCreate before a callback arrives.
 */
final class NotifyAdListener implements AdListener2 {
    final NotifyFBAdDialogNew activity;

    NotifyAdListener(NotifyFBAdDialogNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupLoaded(AdGroup adGroup) {

    }

    @Override
    public final void onAdLoaded(AdItem adItem) {
        // Anything that is not a FacebookAdItem, including null, is skipped. A null ad after
        // takeAd is skipped as well.
        if (adItem != null && adItem instanceof FacebookAdItem) {
            NativeAd ad = (NativeAd) adItem.takeAd();
            if (ad != null) {
                NativeAd.Image coverImage1 = ad.getAdCoverImage();
                // getImageLoader creates the loader on first use. Resuming it here undoes a pause
                // left by an earlier onPause.
                activity.getImageLoader().resume();
                if (coverImage1 != null) {
                    // The ImageSize passed in is the cover's own pixel size as reported by the ad.
                    activity.getImageLoader().displayImage(coverImage1.getUrl(), activity.coverImage, new ImageSize(coverImage1.getWidth(), coverImage1.getHeight()));
                    ViewGroup.LayoutParams lps = activity.coverImage.getLayoutParams();
                    // The decor view has width 0 until its first layout. Then the window width set
                    // in onCreate is used, or the full display width, e.g. 1080 px, when none is
                    // set.
                    int maxWidth = activity.getWindow().getDecorView().getWidth();
                    if (maxWidth <= 0) {
                        maxWidth = activity.getWindow().getAttributes().width > 0 ? activity.getWindow().getAttributes().width : activity.getResources().getDisplayMetrics().widthPixels;
                    }
                    int adWidth = maxWidth;
                    // Height over width as a float. For example, a 1200 x 628 cover gives about
                    // 0.52, while a 600 x 900 cover gives 1.5.
                    float rate = (float) coverImage1.getHeight() / (float) coverImage1.getWidth();
                    int adHeight;
                    // Portrait covers (rate above 1) do not use their own shape. Their height
                    // comes from the ratio of the two integer resources, ad_size_rate_height over
                    // ad_size_rate_width.
                    if (rate > 1) {
                        adHeight = adWidth *
                                activity.getResources().getInteger(IntegerRes.ad_size_rate_height) /
                                activity.getResources().getInteger(IntegerRes.ad_size_rate_width);
                    } else {
                        // Landscape or square covers keep their aspect ratio. The multiply happens
                        // before the integer divide, so with adWidth 1000 and a 1200 x 628 cover,
                        // 628000 / 1200 = 523 px.
                        adHeight = adWidth * coverImage1.getHeight() / coverImage1.getWidth();
                    }
                    // The layout params are changed in place and no requestLayout is called here.
                    // The new size applies on the view's next layout pass.
                    lps.width = adWidth;
                    lps.height = adHeight;
                }
                // The icon is loaded only when the ad provides one; otherwise iconImage keeps
                // whatever the layout gave it.
                NativeAd.Image icon = ad.getAdIcon();
                if (icon != null) {
                    activity.getImageLoader().displayImage(icon.getUrl(), activity.iconImage, new ImageSize(icon.getWidth(), icon.getHeight()));
                }
                activity.titleView.setText(ad.getAdTitle());
                activity.bodyView.setText(ad.getAdBody());
                activity.ctaView.setText(ad.getAdCallToAction());
                // The listener finishes the dialog on finger-up. It is attached before
                // registerViewForInteraction wires the ad layout.
                ad.setOnTouchListener(new NewDialogFinishTouchListener(activity));
                ad.registerViewForInteraction(activity.adLayout);

                // The exposure event is sent only if the module manager has an EventListener set,
                // so with none, nothing is reported.
                EventListener eventListener = BaseModuleManager.getInstance(activity.getApplicationContext()).getEventListener();
                if (eventListener != null) {
                    ExposureParams params = new ExposureParams();
                    params.firstPercent = 101;
                    params.secondPercent = 1;
                    params.key = activity.adKey;
                    // The durationMs field receives the value of AdLinkHelper.getLinkType for this
                    // ad.
                    params.durationMs = AdLinkHelper.getLinkType(ad);
                    eventListener.onEvent(params);
                }
            }
        }
    }

    @Override
    public final void onAdFailed(AdItem adItem) {

    }

    /**
     * Same sequence as onAdLoaded: cover sizing, icon, texts, touch listener, registration and
     * exposure event.
     */
    @Override
    public final void onAdReady(AdItem adItem) {
        if (adItem != null && adItem instanceof FacebookAdItem) {
            NativeAd ad = (NativeAd) adItem.takeAd();
            if (ad != null) {
                NativeAd.Image coverImage1 = ad.getAdCoverImage();
                activity.getImageLoader().resume();
                if (coverImage1 != null) {
                    activity.getImageLoader().displayImage(coverImage1.getUrl(), activity.coverImage, new ImageSize(coverImage1.getWidth(), coverImage1.getHeight()));
                    ViewGroup.LayoutParams lps = activity.coverImage.getLayoutParams();
                    // Same width fallback as in onAdLoaded. The decor view width is used once laid
                    // out; otherwise the attribute width from onCreate, or else the display width.
                    int maxWidth = activity.getWindow().getDecorView().getWidth();
                    if (maxWidth <= 0) {
                        maxWidth = activity.getWindow().getAttributes().width > 0 ? activity.getWindow().getAttributes().width : activity.getResources().getDisplayMetrics().widthPixels;
                    }
                    int adWidth = maxWidth;
                    float rate = (float) coverImage1.getHeight() / (float) coverImage1.getWidth();
                    int adHeight;
                    if (rate > 1) {
                        adHeight = adWidth *
                                activity.getResources().getInteger(IntegerRes.ad_size_rate_height) /
                                activity.getResources().getInteger(IntegerRes.ad_size_rate_width);
                    } else {
                        adHeight = adWidth * coverImage1.getHeight() / coverImage1.getWidth();
                    }
                    lps.width = adWidth;
                    lps.height = adHeight;
                }
                NativeAd.Image icon = ad.getAdIcon();
                if (icon != null) {
                    activity.getImageLoader().displayImage(icon.getUrl(), activity.iconImage, new ImageSize(icon.getWidth(), icon.getHeight()));
                }
                activity.titleView.setText(ad.getAdTitle());
                activity.bodyView.setText(ad.getAdBody());
                activity.ctaView.setText(ad.getAdCallToAction());
                ad.setOnTouchListener(new NewDialogFinishTouchListener(activity));
                ad.registerViewForInteraction(activity.adLayout);

                EventListener eventListener = BaseModuleManager.getInstance(activity.getApplicationContext()).getEventListener();
                if (eventListener != null) {
                    ExposureParams params = new ExposureParams();
                    params.firstPercent = 101;
                    params.secondPercent = 1;
                    params.key = activity.adKey;
                    params.durationMs = AdLinkHelper.getLinkType(ad);
                    eventListener.onEvent(params);
                }
            }
        }
    }
}
