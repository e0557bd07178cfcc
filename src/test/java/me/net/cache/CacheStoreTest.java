package me.net.cache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The cache keeps entries per key and params, fresh within their max age and stale (but kept) after. */
public class CacheStoreTest {

    @Test
    public void entryIsFreshWithinItsMaxAgeAndStaleAfter() throws Exception {
        StringBuilder value = new StringBuilder("v");
        CacheStore.put("temp", 300L, value, "MY/EXP", "a");
        CacheEntry entry = CacheStore.get("MY/EXP", "a");
        assertEquals("temp", entry.cacheTag);
        // CachedRequest's rule: stale once now > expireTime
        assertTrue(System.currentTimeMillis() <= entry.expireTime);
        Thread.sleep(400);
        assertTrue(System.currentTimeMillis() > entry.expireTime);
        // a stale entry is still handed back, for CachedRequest to fall back on
        assertSame(value, CacheStore.get("MY/EXP", "a").getAs(StringBuilder.class));

        entry.update(null, 60000L);
        assertTrue(System.currentTimeMillis() <= entry.expireTime);
    }

    @Test
    public void entriesAreKeyedByKeyAndParamsAndReadOnlyAsTheirType() {
        CacheStore.put("temp", 60000L, "one", "MY/KEY", "a,", "b");
        assertNull(CacheStore.get("MY/KEY", "a", ",b"));
        assertNull(CacheStore.get("MY/KEY"));
        CacheEntry entry = CacheStore.get("MY/KEY", "a,", "b");
        assertEquals("one", entry.getAs(String.class));
        assertNull(entry.getAs(Integer.class));
    }
}
