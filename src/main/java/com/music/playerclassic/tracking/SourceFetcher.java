/*
 * Queries the "source/query" path with appid "110", stores the returned "data.source" string in
 * PrefsStore and returns it.
 */
package com.music.playerclassic.tracking;

import android.content.Context;

import com.fw.basemodules.request.RequestConfig;
import com.fw.basemodules.util.PrefsStore;

import me.net.http.core.ResponseResult;

import org.json.JSONObject;

public final class SourceFetcher {
    public static String fetchSource(Context context) {
        try {
            ResponseResult response = RequestConfig.create(context).setPath("source/query").addQueryParam("appid", "110").executeGet();
            // A status other than 200, a missing body or "data" object, or any exception yields an
            // empty string and stores nothing.
            if(response.getStatusCode() == 200) {
                JSONObject record = (JSONObject)response.getBody();
                if(record != null) {
                    JSONObject data = record.optJSONObject("data");
                    if(data != null) {
                        // A missing "source" key gives an empty string, which is still stored and
                        // returned.
                        String source = data.optString("source");
                        PrefsStore.getInstance(context).saveReferrerSource(source);
                        return source;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
