/*
 * Handles ad dispatch results for MobileChargingActivity. Requests with result 1 are logged
 * through AdClickTracker, and loaded ads are passed to the activity to show. Opened Facebook ads
 * either open the activity's ad dialog or are tracked as clicks.
 */
package com.fw.ls.mobilecharging.activity;

import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.dispatch.AdResultListener;
import com.fw.basemodules.ad.stats.AdClickTracker;

final class ChargingAdResultListener implements AdResultListener {

	final MobileChargingActivity activity;

	ChargingAdResultListener(MobileChargingActivity act) {
		this.activity = act;
	}

	@Override
	public final void onRequestResult(int adModuleId, int adPosId, String adId,
			int result) {
		// Only result 1 is logged, as
		// {"data":[{"logType":2,"isImpression":false,"key":adId,"viewId":"module-pos"}]}, e.g.
		// viewId "3-7" for module 3, position 7; a JSON error skips the log.
		if (result == 1) {
			org.json.JSONArray dataArray = new org.json.JSONArray();
			org.json.JSONObject event = new org.json.JSONObject();
			org.json.JSONObject root = new org.json.JSONObject();
			try {
				event.put("logType", 2);
				event.put("isImpression", false);
				event.put("key", adId);
				event.put("viewId", adModuleId + "-" + adPosId);
				dataArray.put(event);
				root.put("data", dataArray);
				AdClickTracker.sendLog(activity, root);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final void onAdOpened(Object adObj, int adModuleId,
			int adPosId, String adId) {
		if (adObj instanceof com.facebook.ads.NativeAd) {
			com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) adObj;
			int linkType = AdLinkHelper.getLinkType(nativeAd);
			// Link type 1 marks the ad shown, opens the ad dialog and finishes the activity; any
			// other link type only records a click.
			if (linkType == 1) {
				MobileChargingActivity.markAdShown(activity);
				MobileChargingActivity.showAdDialog(activity, nativeAd, adId, linkType);
				activity.finish();
			} else {
				AdClickTracker.trackClick(activity, nativeAd, adModuleId, adPosId, adId);
			}
		} else if (adObj instanceof com.google.android.gms.ads.formats.NativeAd) {
			activity.finish();
		}
	}

	@Override
	public final void onAdLoaded(Object adObj, int adModuleId,
			int adPosId, String adId) {
		MobileChargingActivity.showNativeAd(activity, adObj, adModuleId, adPosId, adId);
	}

}
