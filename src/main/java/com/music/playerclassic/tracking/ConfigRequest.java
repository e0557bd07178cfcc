/*
 * Fetches a push configuration record over GET and maps it onto a ConfigItem. The base class calls
 * requestNetwork with the path and then parseResponse, which decrypts the string body, parses it
 * as JSON and copies its fields. The cache never produces a result, because parseCache yields
 * null.
 */
package com.music.playerclassic.tracking;

import android.content.Context;

import com.fw.basemodules.util.StringCipher;
import com.fw.basemodules.request.CachedRequest;
import com.fw.basemodules.request.RequestConfig;
import com.music.playerclassic.push.ConfigItem;

import me.net.cache.CacheEntry;
import me.net.http.core.RequestBuilder;
import me.net.http.core.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigRequest extends CachedRequest {
    public ConfigRequest(Context context) {
        super(context, "config/push");
    }

    @Override
    protected final Object parseResponse(ResponseResult response, String cacheKey, String[] args) {
        return isSuccess(response);
    }

    @Override
    protected final Object parseCache(CacheEntry entry) {
        return null;
    }

    @Override
    protected final ResponseResult requestNetwork(String cacheKey, String path, String... args) {
        RequestConfig config = RequestConfig.create(this.context);
        // A fresh RequestBuilder for each call means no builder state carries over between
        // requests.
        config.requestBuilder = new RequestBuilder();
        return config.setPath(path).executeGet();
    }

    /**
     * Returns null for a missing response or for a body that fails to parse as JSON after
     * decryption; otherwise returns an item filled from the record.
     */
    private static ConfigItem isSuccess(ResponseResult response) {
        if(response != null) {
            String body = (String)response.getBody();
            new StringCipher();
            // The config payload arrives shifted
            String decoded = StringCipher.decrypt(body, -15);
            ConfigItem item = new ConfigItem();

            JSONObject record;
            try {
                record = new JSONObject(decoded);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            if(record != null) {
                // The opt getters fall back to 0 for numbers and to an empty string for text, so
                // missing keys never throw here.
                item.id = record.optLong("id");
                item.nt = record.optString("nt");
                item.style = record.optInt("style");
                item.title = record.optString("title");
                item.subTitle = record.optString("sub_title");
                item.author = record.optString("author");
                item.downloadNum = record.optLong("download_num");
                item.icon = record.optString("icon");
                item.image = record.optString("image");
                item.downloadUrl = record.optString("download_url");
            }

            return item;
        } else {
            return null;
        }
    }
}
