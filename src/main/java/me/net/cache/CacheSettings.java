package me.net.cache;

/**
 * Settings of the request cache.
 */
public final class CacheSettings {
    /**
     * 0 (the default) keeps a cached entry in use however old it is; above 0, CachedRequest treats
     * an entry as stale once its own max age has passed and asks the network again.
     */
    public static volatile long ttl = 0;

    private CacheSettings() {
    }
}
