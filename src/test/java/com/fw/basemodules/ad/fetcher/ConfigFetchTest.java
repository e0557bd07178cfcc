package com.fw.basemodules.ad.fetcher;

import android.content.Context;
import android.os.Looper;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.messages.ConfigResult;
import com.fw.basemodules.messages.ItemList;
import com.fw.basemodules.messages.ReportMessage;

import org.junit.After;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The configs come from the backend stand-in on loopback, and the pool loads a placement from them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {
    private ConfigServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        server = ConfigServer.startDefault().useAsBackend();
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("me.net.baseUrl");
    }

    @Test
    public void theFetchersReadTheirModulesConfigsFromTheBackend() {
        ItemList groups = new AdGroupFetcher(context).fetch(new String[]{"5"});
        assertNotNull(groups);
        // kept: the loader reads placement 8 (the splash) from it, sources in their order
        AdGroup splash = AdConfigLoader.fetchConfig(context, 8);
        assertEquals(1, splash.slots.size());
        assertEquals("splash_native", splash.slots.get(0).adSources.get(0).unitId);
        assertEquals("splash_native_backup", splash.slots.get(0).adSources.get(1).unitId);
        assertEquals(1, splash.slots.get(0).adSources.get(0).type);

        ReportMessage screenOn = new PlacementFetcher(context).fetch(new String[]{"3"});
        assertTrue(screenOn.enabled);
        assertEquals("notify_native", screenOn.stat.action);
        assertEquals(2, screenOn.stat.dailyLimit);

        ConfigResult screenOff = new AdConfigFetcher(context).fetch(new String[]{"2"});
        assertTrue(screenOff.active);
        assertTrue(screenOff.remoteActive);
        assertEquals(24, screenOff.expireHours);
        assertEquals("charging_native", screenOff.adSettings.action);
    }

    @Test
    public void aScreenAskingForAPlacementGetsItsAdFromTheFetchedConfig() throws Exception {
        final List<String> heard = new ArrayList<String>();
        AdManager.getInstance(context).addListener(9, new AdListener2() {
            @Override
            public void onGroupLoaded(AdGroup group) {
            }

            @Override
            public void onAdLoaded(AdItem item) {
                heard.add(item.getUnitId());
            }

            @Override
            public void onAdFailed(AdItem item) {
            }

            @Override
            public void onAdReady(AdItem item) {
                heard.add(item.getUnitId());
            }
        });
        AdManager.getInstance(context).loadAds(9);
        // the config may first be fetched in the background
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("[exit_native]", heard.toString());
    }
}
