package com.music.playerclassic.activities;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;

/**
 * Both a loaded and a ready ad are shown. Every item must hold a NativeAd, because it is cast with
 * no null or type check.
 */
final class DlingAdsListener implements AdListener2 {
	final DlingAdsActivity activity;

	DlingAdsListener(DlingAdsActivity activity) { this.activity = activity; }

	@Override
	public final void onGroupLoaded(AdGroup adGroup) {
	}

	@Override
	public final void onAdLoaded(AdItem adItem) {
		activity.showNativeAd((NativeAd) adItem.takeAd());
	}

	@Override
	public final void onAdFailed(AdItem adItem) {
	}

	@Override
	public final void onAdReady(AdItem adItem) {
		activity.showNativeAd((NativeAd) adItem.takeAd());
	}
}
