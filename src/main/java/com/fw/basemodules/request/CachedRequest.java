/*
 * Read-through cache for one kind of request: load looks up a CacheEntry in CacheStore by cacheKey
 * and params, uses CacheSettings.ttl and the entry's expireTime to decide whether to call the
 * network, and falls back between network and cache. Subclasses supply requestNetwork,
 * parseResponse and parseCache. isSuccess overwrites statusCode on each network result it checks,
 * so statusCode describes the latest request that was checked.
 */
package com.fw.basemodules.request;

import android.content.Context;

import com.fw.basemodules.BaseModuleManager;

import me.net.cache.CacheEntry;
import me.net.cache.CacheSettings;
import me.net.cache.CacheStore;
import me.net.http.core.ResponseResult;

import org.apache.http.HttpStatus;

public abstract class CachedRequest<D> {
    public Context context;
    protected String cacheKey;
    protected RequestConfig config;
    protected int statusCode;

    public CachedRequest(Context context, String key) {
        cacheKey = key;

        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    protected abstract ResponseResult requestNetwork(String cacheParam, String cacheKey, String... params);

    /**
     * Stores the new RequestConfig in config as well as returning it; a null or empty option
     * enables nothing.
     */
    public final RequestConfig createConfig(String option) {
        String appKey = BaseModuleManager.getInstance(context).getAppKey();

        config = RequestConfig.create(context, appKey);

        if (option != null && option.length() > 0) {
            config.setOption(option, true);
        }

        return config;
    }

    protected abstract D parseCache(CacheEntry cache);

    protected abstract D parseResponse(ResponseResult response, String cacheKey, String... params);

    /**
     * With ttl 0 a cached entry never expires, so the network is used only when parseCache yields
     * null. With ttl > 0, a stale entry's cacheTag is sent along, and a failed or 304 reply still
     * serves the cached value.
     */
    public final D load(String... params) {
        D v = null;
        CacheEntry cache = getCacheEntry(params);
        boolean isNeedNet = true;

        if (cache == null) {
            isNeedNet = true;
        } else {
            // cached entries only expire when a ttl is configured
            final long ttl = CacheSettings.ttl;
            if (ttl > 0) {
                isNeedNet = System.currentTimeMillis() > cache.expireTime;
            } else {
                isNeedNet = false;
            }
        }

        if (isNeedNet) {
            String caceheKey = cache == null ? null : cache.cacheTag;

            // get the net values
            ResponseResult rsp = requestNetwork(caceheKey, cacheKey, params);
            if (isSuccess(rsp)) {
                v = parseResponse(rsp, cacheKey, params);
            } else {
                // get the value of the cache.
                if (cache != null) {
                    v = parseCache(cache);
                    // On 304 the cached value is stored again with the response max age, or with
                    // 6*60*60*1000 = 21,600,000 when that age is 0. The cast requires parseCache
                    // to return a MessageNano.
                    if (rsp.getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
                        cache.update((com.google.protobuf.nano.MessageNano) v, rsp.getMaxAge() == 0 ? 6 * 60 * 60 * 1000 : rsp.getMaxAge());
                    }
                }
            }
        } else {
            // get the value of the cache.
            if (cache != null) {
                v = parseCache(cache);
            }

            if (v == null) {
                // get the net values
                ResponseResult rsp = requestNetwork(null, cacheKey, params);
                if (isSuccess(rsp)) {
                    v = parseResponse(rsp, cacheKey, params);
                }
            }
        }

        return v;
    }

    public final D loadNetwork(String... params) {
        D v = null;
        ResponseResult rsp = requestNetwork(null, cacheKey, params);
        if (isSuccess(rsp)) {
            v = parseResponse(rsp, cacheKey, params);
        }

        return v;
    }

    private CacheEntry getCacheEntry(String... params) {
        CacheEntry cache = CacheStore.get(cacheKey, params);

        return cache;
    }

    /**
     * requestNetwork must return non-null, because the result is read directly here. A negative
     * error code or a null body fails and stores the error code; otherwise only status 200
     * succeeds.
     */
    private boolean isSuccess(ResponseResult response) {
        boolean rval = false;
        if (response.getErrorCode() < 0 || response.getBody() == null) {
            statusCode = response.getErrorCode();
            return rval;
        }

        statusCode = response.getStatusCode();

        if (statusCode == HttpStatus.SC_OK) {
            rval = true;
        }

        return rval;
    }

    /**
     * Ignores expiry and never calls the network.
     */
    public D loadCache(String... params) {
        D v = null;
        CacheEntry cache = getCacheEntry(params);

        if (cache != null) {
            v = parseCache(cache);
        }

        return v;
    }
}
