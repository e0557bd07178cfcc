package com.fw.basemodules.ad.fetcher;

import android.content.Context;

import com.fw.basemodules.messages.ConfigGroup;
import com.fw.basemodules.messages.ItemList;
import com.fw.basemodules.request.CachedRequest;

import me.net.cache.CacheEntry;
import me.net.cache.CacheStore;
import me.net.http.core.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a module's ad group config from the backend (GET config/adgroup?module=ID) and keeps it
 * in the request cache as an ItemList, one ConfigGroup per source. The reply is JSON:
 * {"groups": [{"placementId": 8, "slots": [{"order": 1, "weight": 0, "interval": 1,
 * "sources": [{"type": 1, "unitId": "...", "callToAction": "..."}]}]}]}.
 */
public final class AdGroupFetcher extends CachedRequest<ItemList> {

    public AdGroupFetcher(Context context) {
        super(context, "config/adgroup");
    }

    /** The module's config: the cached one, else the backend's; null when neither is at hand. */
    public final ItemList fetch(String[] moduleIds) {
        return load(moduleIds);
    }

    /** Fetches the module's config from the backend now, in place of a cached one. */
    public final void enable(String moduleId) {
        loadNetwork(moduleId);
    }

    /** Keeps an empty config for the module, so it serves no ads until enabled again. */
    public final void disable(String moduleId) {
        CacheStore.put(null, 0, new ItemList(), cacheKey, moduleId);
    }

    @Override
    protected final ResponseResult requestNetwork(String cacheTag, String path, String... params) {
        return createConfig(null).setPath(path).addQueryParam("module", params[0]).executeGet();
    }

    @Override
    protected final ItemList parseResponse(ResponseResult response, String cacheKey, String... params) {
        if (!(response.getBody() instanceof JSONObject)) {
            return null;
        }
        ItemList config = new ItemList();
        JSONArray groups = ((JSONObject) response.getBody()).optJSONArray("groups");
        for (int g = 0; groups != null && g < groups.length(); g++) {
            JSONObject group = groups.optJSONObject(g);
            JSONArray slots = group == null ? null : group.optJSONArray("slots");
            for (int s = 0; slots != null && s < slots.length(); s++) {
                JSONObject slot = slots.optJSONObject(s);
                JSONArray sources = slot == null ? null : slot.optJSONArray("sources");
                for (int i = 0; sources != null && i < sources.length(); i++) {
                    JSONObject source = sources.optJSONObject(i);
                    if (source == null) {
                        continue;
                    }
                    config.addItem(new ConfigGroup()
                            .setPlacementId(group.optInt("placementId"))
                            .setOrder(slot.optInt("order"))
                            .setWeight(slot.optInt("weight"))
                            .setInterval(slot.optInt("interval"))
                            .setType(source.optInt("type"))
                            .setUnitId(source.optString("unitId"))
                            .setCallToAction(source.optString("callToAction")));
                }
            }
        }
        CacheStore.put(null, response.getMaxAge(), config, cacheKey, params);
        return config;
    }

    @Override
    protected final ItemList parseCache(CacheEntry cache) {
        return cache.getAs(ItemList.class);
    }
}
