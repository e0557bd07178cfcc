/*
 * Ad loader listener for TestActivity that shows the cached Facebook native ad as a card in the
 * activity's ad container. Both callbacks run the same steps. If a visible card is already there,
 * they stop; otherwise they remove the hidden card, build and fill an AdCardView, and add it. They
 * then register the container for ad interaction and report an exposure event. The cover height,
 * margin, hint view and tag bitmap all come from fields that TestActivity fills.
 */
package com.fw.ls.mobilecharging.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.loader.AdEventListener;
import com.fw.basemodules.ad.loader.BaseAd;
import com.fw.basemodules.ad.loader.FacebookNativeAd;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.fw.ls.mobilecharging.view.AdCardView;

final class AdLoadListener implements AdEventListener {
	final TestActivity activity;

	AdLoadListener(TestActivity act) {
		this.activity = act;
	}

	@Override
	public void onAdReady(BaseAd adObj) {
		// The ad shown comes from FacebookNativeAd's cache, not from adObj; when the cache yields
		// null the callback does nothing.
		NativeAd nativeAd = FacebookNativeAd.pollCachedAd();
		if (nativeAd != null) {
			View iv = null;

			// Child index 1 is treated as the previous ad card; with zero or one child there is no
			// old card to check.
			int totalCount = activity.adContentView.getChildCount();
			if (totalCount > 1) {
				iv = activity.adContentView.getChildAt(1);
			}

			// A visible card is kept and the new ad is not shown; a card hidden by AdSlideListener
			// is removed, so at most one card sits at index 1.
			if (iv != null) {
				boolean shown = iv.getVisibility() == View.VISIBLE ? true
						: false;
				if (shown) {
					return;
				} else {
					activity.adContentView.removeView(iv);
				}
			}

			int link = AdLinkHelper.getLinkType(nativeAd);
			AdCardView view = new AdCardView(activity);
			view.setAdType(link);
			view.setOpenHintView(activity.openHintView);
			view.setOnAdSlideListener(new AdSlideListener(activity));
			ImageView cover = view.getCover();
			ImageView icon = view.getIcon();
			TextView title = view.getName();
			TextView subtitle = view.getSummary();
			TextView action = view.getOpenBtn();
			view.getAdTagIcon();
			ImageView tagBg = (ImageView) view.getAdTagBg();
			tagBg.setImageBitmap(activity.adTagBitmap);

			// The cover gets TestActivity's coverHeight, which holds a 500:1024 ratio to the card
			// width inside the side margins.
			ViewGroup.LayoutParams params = cover.getLayoutParams();
			params.height = activity.coverHeight;
			cover.setLayoutParams(params);
			NativeAd.Image i = nativeAd.getAdCoverImage();
			// Images load through Universal Image Loader; the cover is skipped when the image or
			// its URL is missing, the icon only when the image is missing.
			if (i != null && i.getUrl() != null) {
				ImageLoader.getInstance().displayImage(i.getUrl(), cover);
			}
			i = nativeAd.getAdIcon();
			if (i != null) {
				ImageLoader.getInstance().displayImage(i.getUrl(), icon);
			}
			title.setText(nativeAd.getAdTitle());
			subtitle.setText(nativeAd.getAdSocialContext());
			action.setVisibility(View.VISIBLE);
			action.setText(nativeAd.getAdCallToAction());

			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// adMarginLeft is used for both the left and right margins; top and bottom keep their
			// default values.
			params1.setMargins(activity.adMarginLeft, params1.topMargin,
					activity.adMarginLeft, params1.bottomMargin);
			activity.adContentView.addView(view, params1);

			activity.nativeAd = (NativeAd) nativeAd;
			// Unregistering first clears any earlier binding of this ad, then the whole container
			// rather than just the card is registered for interaction.
			nativeAd.unregisterView();
			nativeAd.registerViewForInteraction(activity.adContentView);
			EventListener el = BaseModuleManager
					.getInstance(activity).getEventListener();
			// The exposure event is sent only when the base module has an event listener; it
			// carries ad type, group type, ad id and the link type in durationMs.
			if (el != null) {
				ExposureParams ep = new ExposureParams();
				ep.firstPercent = adObj.getAdType();
				ep.secondPercent = adObj.getGroupType();
				ep.key = adObj.getAdId();
				ep.durationMs = link;
				el.onEvent(ep);
			}

			view.setOnAdClickListener(new AdClickListener(activity));
		}
	}

	/**
	 * Same steps as onAdReady, so a cached ad is shown exactly like a freshly loaded one.
	 */
	@Override
	public void onAdCached(BaseAd adObj) {
		NativeAd nativeAd = FacebookNativeAd.pollCachedAd();
		if (nativeAd != null) {
			View iv = null;

			int totalCount = activity.adContentView.getChildCount();
			if (totalCount > 1) {
				iv = activity.adContentView.getChildAt(1);
			}

			if (iv != null) {
				boolean shown = iv.getVisibility() == View.VISIBLE ? true
						: false;
				if (shown) {
					return;
				} else {
					activity.adContentView.removeView(iv);
				}
			}

			int link = AdLinkHelper.getLinkType(nativeAd);
			AdCardView view = new AdCardView(activity);
			view.setAdType(link);
			view.setOpenHintView(activity.openHintView);
			view.setOnAdSlideListener(new AdSlideListener(activity));
			ImageView cover = view.getCover();
			ImageView icon = view.getIcon();
			TextView title = view.getName();
			TextView subtitle = view.getSummary();
			TextView action = view.getOpenBtn();
			view.getAdTagIcon();
			ImageView tagBg = (ImageView) view.getAdTagBg();
			tagBg.setImageBitmap(activity.adTagBitmap);

			ViewGroup.LayoutParams params = cover.getLayoutParams();
			params.height = activity.coverHeight;
			cover.setLayoutParams(params);
			NativeAd.Image i = nativeAd.getAdCoverImage();
			if (i != null && i.getUrl() != null) {
				ImageLoader.getInstance().displayImage(i.getUrl(), cover);
			}
			i = nativeAd.getAdIcon();
			if (i != null) {
				ImageLoader.getInstance().displayImage(i.getUrl(), icon);
			}
			title.setText(nativeAd.getAdTitle());
			subtitle.setText(nativeAd.getAdSocialContext());
			action.setVisibility(View.VISIBLE);
			action.setText(nativeAd.getAdCallToAction());

			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params1.setMargins(activity.adMarginLeft, params1.topMargin,
					activity.adMarginLeft, params1.bottomMargin);
			activity.adContentView.addView(view, params1);

			activity.nativeAd = (NativeAd) nativeAd;
			nativeAd.unregisterView();
			nativeAd.registerViewForInteraction(activity.adContentView);
			EventListener el = BaseModuleManager
					.getInstance(activity).getEventListener();
			if (el != null) {
				ExposureParams ep = new ExposureParams();
				ep.firstPercent = adObj.getAdType();
				ep.secondPercent = adObj.getGroupType();
				ep.key = adObj.getAdId();
				ep.durationMs = link;
				el.onEvent(ep);
			}

			view.setOnAdClickListener(new AdClickListener(activity));
		}
	}

}
