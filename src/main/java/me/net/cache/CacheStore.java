package me.net.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The request cache: entries kept in memory for the life of the process, each under a key and
 * the request's params. A stale entry is still returned; CachedRequest decides what to do with it.
 */
public final class CacheStore {
    private static final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<String, CacheEntry>();

    private CacheStore() {
    }

    /** The entry stored under key and params, fresh or stale, or null when there is none. */
    public static CacheEntry get(String key, String... params) {
        return entries.get(entryKey(key, params));
    }

    /** Stores value under key and params with the given tag, fresh for maxAge ms. */
    public static void put(String tag, long maxAge, Object value, String key, String... params) {
        entries.put(entryKey(key, params), new CacheEntry(tag, value, maxAge));
    }

    private static String entryKey(String key, String... params) {
        StringBuilder sb = new StringBuilder(String.valueOf(key));
        if (params != null) {
            for (String p : params) {
                // the length keeps ("a,", "b") apart from ("a", ",b")
                String s = String.valueOf(p);
                sb.append('\n').append(s.length()).append(':').append(s);
            }
        }
        return sb.toString();
    }
}
