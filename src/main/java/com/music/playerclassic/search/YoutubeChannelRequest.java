/*
 * Fetches channel details with args[0] formatted into the request URL, and turns the reported item
 * count into a page count for pages of ten. A successful parse is written to the temp cache, and
 * parseCache reads it back as a YoutubeChannelInfo. A non-200 status or a missing body, item or
 * contentDetails gives null, and nothing is cached.
 */
package com.music.playerclassic.search;

import android.content.Context;

import com.fw.basemodules.util.UrlUtils;
import com.fw.basemodules.request.CachedRequest;
import com.music.playerclassic.config.ApiUrls;
import com.music.playerclassic.model.YoutubeChannelInfo;

import me.net.cache.CacheEntry;
import me.net.cache.CacheStore;
import me.net.http.core.HttpRequest;
import me.net.http.core.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

public final class YoutubeChannelRequest extends CachedRequest {

	public YoutubeChannelRequest(Context context) {
		super(context, "MY/CYM");
	}

	@Override
	protected final ResponseResult requestNetwork(final String a, final String b, final String... args) {
		// The decoded URL is kept in a static field, so only the first request of the process
		// decodes it.
		if (ApiUrls.channelDetailsUrl == null) {
			ApiUrls.channelDetailsUrl = UrlUtils.decode(
					"3yPGJJWOJ6Tz2HyNwPl0uWhyVsA//eZ77egjWG5N74fgMX5gQTpClkQF22CE+aU92ydZBBPEc+mEFT0sF4W2Kn1pZjZblpQGnjg5CdxrHzCHXfFMbuU8dePSkECJYbxWH2BcSdqetG84bdjGOVCkrs+7zojzFNURjd8hwb34nuBekMeT3WmYgGGOAVvYU4HrW7UxXLSOq8O/d+UxKl5UscqY0fx3FjnzNCdVjoe1qrIdHb5iwYI0a5CwR34EtaHuZvfQnMaZivrcSNMcRKNVcA==");
		}
		String url = String.format(ApiUrls.channelDetailsUrl, args[0]);
		HttpRequest task = HttpRequest.create(url);
		task.connectTimeout = 5000;
		task.readTimeout = 5000;
		return task.execute();
	}

	@Override
	protected final Object parseResponse(final ResponseResult res, final String a, final String[] args) {
		if(res != null && res.getStatusCode() == 200){
			YoutubeChannelInfo info = new YoutubeChannelInfo();
    		JSONObject r = (JSONObject) res.getBody();
    		if(r != null){
        		JSONArray items = r.optJSONArray("items");
        		if(items != null){
        			JSONObject item = items.optJSONObject(0);
        			if(item != null){
        				JSONObject one = item.optJSONObject("contentDetails");
        				if(one != null){
        					int itemCount = one.optInt("itemCount");
        					// pages of ten items, rounded up
        					int s = (itemCount%10==0 ? itemCount/10 : itemCount/10 +1);
        					// An itemCount of 25 gives 2 full pages and the remainder adds one, so
        					// 3; 30 gives exactly 3, and a missing count reads as 0.
        					info.totalPages = s;
        					CacheStore.put("temp", 86400000L, info, a, args);
							return info;
        				}
        			}
        		}
    		}
		}
		return null;
	}

	@Override
	protected final Object parseCache(CacheEntry entry) {
		return entry.getAs(YoutubeChannelInfo.class);
	}
}
