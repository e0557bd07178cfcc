package com.fw.basemodules.ad.fetcher;

import android.content.Context;

import com.fw.basemodules.messages.ConfigResult;
import com.fw.basemodules.request.CachedRequest;

import me.net.cache.CacheEntry;
import me.net.cache.CacheStore;
import me.net.http.core.ResponseResult;

import org.json.JSONObject;

/**
 * Fetches the screen-off module's remote config from the backend (GET config/adconfig?module=ID)
 * and keeps it in the request cache as a ConfigResult. The reply is JSON: {"power": {...},
 * "remote": {...}, "apps": ["package", ...]}, the two parts each a strategy config in the shape
 * that PlacementFetcher reads; the power part also has "expireHours".
 */
public final class AdConfigFetcher extends CachedRequest<ConfigResult> {

    public AdConfigFetcher(Context context) {
        super(context, "config/adconfig");
    }

    /** The module's config: the cached one, else the backend's; null when neither is at hand. */
    public final ConfigResult fetch(String[] moduleIds) {
        return load(moduleIds);
    }

    /** Fetches the module's config from the backend now, in place of a cached one. */
    public final void enable(String moduleId) {
        loadNetwork(moduleId);
    }

    /** Keeps an inactive config for the module until it is enabled again. */
    public final void disable(String moduleId) {
        CacheStore.put(null, 0, new ConfigResult().setActive(false).setRemoteActive(false), cacheKey, moduleId);
    }

    @Override
    protected final ResponseResult requestNetwork(String cacheTag, String path, String... params) {
        return createConfig(null).setPath(path).addQueryParam("module", params[0]).executeGet();
    }

    @Override
    protected final ConfigResult parseResponse(ResponseResult response, String cacheKey, String... params) {
        if (!(response.getBody() instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) response.getBody();
        ConfigResult config = new ConfigResult();
        JSONObject power = json.optJSONObject("power");
        if (power != null) {
            config.setActive(power.optBoolean("active"))
                    .setEnabledNow(power.optBoolean("enabledNow"))
                    .setDisplayInterval(power.optInt("displayInterval"))
                    .setStartTime(power.optLong("startTime"))
                    .setStartHour(power.optInt("startHour"))
                    .setEndHour(power.optInt("endHour"))
                    .setDailyLimit(power.optLong("dailyLimit"))
                    .setAdSettings(PlacementFetcher.settingsOf(power))
                    .setExpireHours(power.optInt("expireHours"));
        }
        JSONObject remote = json.optJSONObject("remote");
        if (remote != null) {
            config.setRemoteActive(remote.optBoolean("active"))
                    .setRemoteEnabledNow(remote.optBoolean("enabledNow"))
                    .setRemoteDisplayInterval(remote.optInt("displayInterval"))
                    .setRemoteStartTime(remote.optLong("startTime"))
                    .setRemoteStartHour(remote.optInt("startHour"))
                    .setRemoteEndHour(remote.optInt("endHour"))
                    .setRemoteDailyLimit(remote.optLong("dailyLimit"))
                    .setRemoteAdSettings(PlacementFetcher.settingsOf(remote));
        }
        config.setConditions(PlacementFetcher.appsOf(json));
        CacheStore.put(null, response.getMaxAge(), config, cacheKey, params);
        return config;
    }

    @Override
    protected final ConfigResult parseCache(CacheEntry cache) {
        return cache.getAs(ConfigResult.class);
    }
}
