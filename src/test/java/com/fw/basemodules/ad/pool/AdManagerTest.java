package com.fw.basemodules.ad.pool;

import android.os.Looper;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;
import com.fw.basemodules.ad.loader.AdmobNativeAd;
import com.fw.basemodules.ad.loader.FacebookNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad pool: a placement loads to its listeners, source after source; a removed listener hears nothing. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** Writes down what the pool tells it. */
    static final class Recorder implements AdListener2 {
        final List<String> calls = new ArrayList<String>();
        final List<com.fw.basemodules.ad.pool.AdItem> items = new ArrayList<com.fw.basemodules.ad.pool.AdItem>();

        @Override
        public void onGroupLoaded(AdGroup group) {
            calls.add("group " + group.placementId);
        }

        @Override
        public void onAdLoaded(com.fw.basemodules.ad.pool.AdItem item) {
            calls.add("loaded " + item.getUnitId());
            items.add(item);
        }

        @Override
        public void onAdFailed(com.fw.basemodules.ad.pool.AdItem item) {
            calls.add("failed " + item.getUnitId());
        }

        @Override
        public void onAdReady(com.fw.basemodules.ad.pool.AdItem item) {
            calls.add("ready " + item.getUnitId());
            items.add(item);
        }
    }

    private AdManager pool;

    @Before
    public void freshPool() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        pool = AdManager.getInstance(RuntimeEnvironment.getApplication());
        // the SDK loaders keep what they loaded in static queues: start with none
        while (FacebookNativeAd.pollCachedAd() != null) {
        }
        AdmobNativeAd.pollCachedAd();
    }

    /** One slot whose sources are tried in the given order: [type, unit id] pairs. */
    private static AdGroup group(int placementId, Object... sources) {
        AdGroup group = new AdGroup();
        group.placementId = placementId;
        AdSlot slot = new AdSlot();
        slot.order = 1;
        slot.interval = 1;
        for (int i = 0; i < sources.length; i += 2) {
            AdItem source = new AdItem();
            source.type = (Integer) sources[i];
            source.unitId = (String) sources[i + 1];
            slot.adSources.add(source);
        }
        group.slots.add(slot);
        return group;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aPlacementLoadsToItsListenerAndAFailedSourceHandsOnToTheNextOne() {
        Recorder listener = new Recorder();
        pool.addListener(8, listener);
        // AdMob refuses a request without an ad unit id; the Facebook source comes next
        pool.loadGroup(group(8, 2, "", 1, "splash_native"));
        idle(1000);

        assertEquals("[group 8, loaded splash_native]", listener.calls.toString());
        com.fw.basemodules.ad.pool.AdItem item = listener.items.get(0);
        assertTrue(item instanceof FacebookAdItem);
        NativeAd ad = ((FacebookAdItem) item).peekNativeAd();
        assertEquals("splash_native title", ad.getAdTitle());
        // the screen finds it in the pool, takes it, and then it is gone
        assertSame(item, pool.getPrimaryItem(8));
        assertSame(ad, item.takeAd());
        assertNull(pool.getPrimaryItem(8));

        // when every source fails the slot has failed
        pool.loadGroup(group(8, 2, "", 2, ""));
        idle(2000);
        assertEquals("failed ", listener.calls.get(listener.calls.size() - 1));
    }

    @Test
    public void anAdAlreadyInThePoolIsReportedReady() {
        Recorder listener = new Recorder();
        pool.addListener(3, listener);
        pool.loadGroup(group(3, 1, "download_native"));
        idle(100);
        pool.loadAds(3);
        idle(100);
        assertEquals("[group 3, loaded download_native, ready download_native]", listener.calls.toString());
    }

    @Test
    public void aRemovedListenerIsCalledNoMore() {
        Recorder staying = new Recorder();
        Recorder leaving = new Recorder();
        pool.addListener(101, staying);
        pool.addListener(101, leaving);
        pool.addListener(101, leaving);
        pool.removeListener(101, leaving);
        pool.loadGroup(group(101, 1, "notify_native"));
        idle(100);

        assertEquals("[group 101, loaded notify_native]", staying.calls.toString());
        assertTrue(leaving.calls.isEmpty());
    }
}
