package com.fw.basemodules.ad.fetcher;

import android.content.Context;

import com.fw.basemodules.messages.Payload;
import com.fw.basemodules.messages.ReportMessage;
import com.fw.basemodules.request.CachedRequest;

import me.net.cache.CacheEntry;
import me.net.cache.CacheStore;
import me.net.http.core.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a strategy module's remote config from the backend (GET config/placement?module=ID)
 * and keeps it in the request cache as a ReportMessage. The reply is JSON: {"active": true,
 * "enabledNow": true, "displayInterval": 3600 (s), "startTime": 0 (s since the epoch),
 * "startHour": 8, "endHour": 22, "dailyLimit": 3, "maxCount": 1, "action": "unit id",
 * "apps": ["package", ...]}: the limits and the action go to its stat, the apps that outrank
 * this one to its payload.
 */
public final class PlacementFetcher extends CachedRequest<ReportMessage> {

    public PlacementFetcher(Context context) {
        super(context, "config/placement");
    }

    /** The module's config: the cached one, else the backend's; null when neither is at hand. */
    public final ReportMessage fetch(String[] moduleIds) {
        return load(moduleIds);
    }

    /** Fetches the module's config from the backend now, in place of a cached one. */
    public final void enable(String moduleId) {
        loadNetwork(moduleId);
    }

    /** Keeps an inactive config for the module until it is enabled again. */
    public final void disable(String moduleId) {
        CacheStore.put(null, 0, new ReportMessage().setEnabled(false), cacheKey, moduleId);
    }

    @Override
    protected final ResponseResult requestNetwork(String cacheTag, String path, String... params) {
        return createConfig(null).setPath(path).addQueryParam("module", params[0]).executeGet();
    }

    @Override
    protected final ReportMessage parseResponse(ResponseResult response, String cacheKey, String... params) {
        if (!(response.getBody() instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) response.getBody();
        ReportMessage report = new ReportMessage()
                .setEnabled(json.optBoolean("active"))
                .setFlagged(json.optBoolean("enabledNow"))
                .setType(json.optInt("displayInterval"))
                .setTimestamp(json.optLong("startTime"))
                .setCount(json.optInt("startHour"))
                .setCode(json.optInt("endHour"))
                .setStat(settingsOf(json))
                .setPayload(appsOf(json));
        CacheStore.put(null, response.getMaxAge(), report, cacheKey, params);
        return report;
    }

    @Override
    protected final ReportMessage parseCache(CacheEntry cache) {
        return cache.getAs(ReportMessage.class);
    }

    /** The daily limit, most ads at once and action of a strategy config. */
    static Payload settingsOf(JSONObject json) {
        return new Payload()
                .setDailyLimit(json.optInt("dailyLimit"))
                .setMaxCount(json.optInt("maxCount"))
                .setAction(json.optString("action"));
    }

    /** The config's "apps", in their order. */
    static Payload appsOf(JSONObject json) {
        Payload payload = new Payload();
        JSONArray apps = json.optJSONArray("apps");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            payload.addApp(apps.optString(i));
        }
        return payload;
    }
}
