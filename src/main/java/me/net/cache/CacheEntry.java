package me.net.cache;

import com.google.protobuf.nano.MessageNano;

/**
 * One cached value with its tag and the time (ms since the epoch) after which it is stale.
 */
public final class CacheEntry {
    /** The tag the value was stored under; CachedRequest hands it back to the next request. */
    public final String cacheTag;
    public volatile long expireTime;
    private volatile Object value;

    CacheEntry(String cacheTag, Object value, long maxAge) {
        this.cacheTag = cacheTag;
        this.value = value;
        this.expireTime = System.currentTimeMillis() + maxAge;
    }

    /** The cached value as the given type, or null when it is of another type. */
    public <T> T getAs(Class<T> type) {
        Object v = value;
        return type.isInstance(v) ? type.cast(v) : null;
    }

    /** Replaces the value and makes the entry fresh for maxAge ms from now. */
    public void update(MessageNano value, long maxAge) {
        this.value = value;
        this.expireTime = System.currentTimeMillis() + maxAge;
    }
}
