package com.music.playerclassic.ad;

import android.content.Context;
import android.text.TextUtils;

import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.music.playerclassic.tracking.SourceFetcher;
import com.music.playerclassic.util.SourceStore;

import me.lib.json.JsonArray;
import me.lib.json.JsonException;
import me.lib.json.JsonObject;

/**
 * Builds one log entry for an exposure and posts it. Fetching the source and sending the request
 * block, so this runs off the calling thread.
 */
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
		JsonArray arr = new JsonArray();
		SourceStore ss2 = SourceStore.getInstance(this.context);
		String source = ss2.preferences.getString("SOURCE_RETURN_FROM_SERVER", "");
		// A stored source is reused. An empty one is fetched, and only a non-empty result is
		// saved, so a failed fetch is retried next time.
		if (TextUtils.isEmpty(source)) {
			// nothing stored yet: fetch the source and remember it
			String source2 = SourceFetcher.fetchSource(this.context);
			if (!TextUtils.isEmpty(source2)) {
				SourceStore.getInstance(this.context).saveSource(source2);
			}
			source = source2;
		}

		try {
			JsonObject json = new JsonObject();
			json.put("logType", 1);
			json.put("placement", this.adSlot.key);
			json.put("source", source);
			json.put("adType", this.adSlot.durationMs);
			json.put("count", 1);
			// E.g. firstPercent 30, secondPercent 70 and index 2 give "30-70-2"; a negative index
			// gives "30-70".
			String key = this.adSlot.firstPercent + "-" + this.adSlot.secondPercent;
			if (this.adSlot.index >= 0) {
				key += "-" + this.adSlot.index;
			}
			json.put("slotId", key);
			arr.put(json);
		} catch (JsonException ex) {
			ex.printStackTrace();
		}

		FacebookLogRequest req = new FacebookLogRequest(this.context, arr);
		req.loadNetwork();
	}
}
