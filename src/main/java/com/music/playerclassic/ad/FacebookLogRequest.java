/*
 * Sends a JSON array of log entries as the data form field of a POST, with the path taken from the
 * caller's second argument. Neither a response nor a cache entry yields a value, so callers get
 * null either way.
 */
package com.music.playerclassic.ad;

import android.content.Context;

import com.fw.basemodules.request.CachedRequest;
import com.fw.basemodules.request.RequestConfig;

import me.net.cache.CacheEntry;
import me.net.http.core.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FacebookLogRequest extends CachedRequest {

	private JSONArray payload;

	public FacebookLogRequest(final Context context, final JSONArray payload) {
		super(context, "log/facebook");
		this.payload = payload;
	}

	@Override
	protected final ResponseResult requestNetwork(final String a, final String b, final String... args) {
		return RequestConfig.create(this.context, "http://logs.example").setPath(b).addQueryParam("appid", "YOUR_APP_ID").addFormParam("data", this.payload).executePost();
	}

	@Override
	protected final Object parseResponse(final ResponseResult res, final String a, final String[] args) {
		// The data field is read but not kept, and a null result or body is passed over.
		if (res != null) {
			JSONObject json = (JSONObject) res.getBody();
			if (json != null) {
				json.opt("data");
			}
		}
		return null;
	}

	@Override
	protected final Object parseCache(final CacheEntry entry) {
		return null;
	}
}
