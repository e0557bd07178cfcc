/*
 * Builds one JSON log entry for an ad slot and posts it through the log request. It runs on its
 * own thread, which AdLoader2.start2 starts. The source field comes from a stored preference, or
 * from a fetch made on this thread when nothing is stored.
 */
package com.music.playerclassic.ad;

import android.content.Context;
import android.text.TextUtils;

import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.fw.basemodules.util.PrefsStore;
import com.music.playerclassic.tracking.SourceFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdLoadThread extends Thread {

	final ExposureParams adSlot;
	final Context context;

	AdLoadThread(final Context context, final ExposureParams adSlot) {
		super();
		this.context = context;
		this.adSlot = adSlot;
	}

	@Override
	public final void run() {
		JSONArray arr = new JSONArray();
		PrefsStore ss2 = PrefsStore.getInstance(this.context);
		String source = ss2.preferences.getString("SOURCE_RETURN_FROM_SERVER", "");
		if (TextUtils.isEmpty(source)) {
			// nothing stored yet: fetch the source and remember it
			String source2 = SourceFetcher.fetchSource(this.context);
			// Only a non-empty fetched source is saved, but an empty one is still used for this
			// entry.
			if (!TextUtils.isEmpty(source2)) {
				PrefsStore.getInstance(this.context).saveReferrerSource(source2);
			}
			source = source2;
		}

		try {
			JSONObject json = new JSONObject();
			json.put("logType", 1);
			json.put("placement", this.adSlot.key);
			json.put("source", source);
			json.put("adType", this.adSlot.durationMs);
			json.put("count", 1);
			String key = this.adSlot.firstPercent + "-" + this.adSlot.secondPercent;
			// A negative index is left out. Slots 30 and 70 with index 2 give 30-70-2, and with
			// index -1 they give just 30-70.
			if (this.adSlot.index >= 0) {
				key += "-" + this.adSlot.index;
			}
			json.put("slotId", key);
			arr.put(json);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		FacebookLogRequest req = new FacebookLogRequest(this.context, arr);
		req.loadNetwork();
	}
}
