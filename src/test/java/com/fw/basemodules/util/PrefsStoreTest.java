package com.fw.basemodules.util;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The base module's stored state, read back the way its callers read it. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    private Context context;
    private PrefsStore store;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = PrefsStore.getInstance(context);
        store.preferences.edit().clear().commit();
    }

    /** BaseModuleManager and RemoteIdFetcher write through the field; the request token reads the getters. */
    @Test
    public void installFactsWrittenThroughTheFieldAreWhatTheTokenReads() {
        assertEquals(0, store.getInstallTime());
        assertEquals(0, store.getInstallVersion());

        store.preferences.edit().putInt("INSTALL_VERSION_CODE", 7).apply();
        store.preferences.edit().putLong("INSTALL_TIME", 1700000L).apply();

        assertEquals(7, PrefsStore.getInstance(context).getInstallVersion());
        assertEquals(1700000L, PrefsStore.getInstance(context).getInstallTime());
    }

    /** The source SourceFetcher saves is what AdLoadThread reads and the token sends as refer_server. */
    @Test
    public void savedSourceIsTheReferServer() {
        assertEquals("", store.getReferServer());
        store.saveReferrerSource("organic");
        assertEquals("organic", store.getReferServer());
        assertEquals("organic", store.preferences.getString("SOURCE_RETURN_FROM_SERVER", ""));
    }

    /** The advertising ID AdIdFetcher saves is the one the token sends. */
    @Test
    public void savedAdIdIsTheGoogleAid() {
        assertEquals("", DeviceInfo.getGoogleAid(context));
        store.saveAdId("38400000-8cf0-11bd-b23e-10b96e40000d", false);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", DeviceInfo.getGoogleAid(context));
    }

    /** The strategies' daily reset: a timestamp put through the static calls is read back, and clear drops a setting. */
    @Test
    public void strategyTimestampsAndClear() {
        assertEquals(0, PrefsStore.getLong(context, "FORCE_ENABLE_LAST_TIME_MEMORY"));
        PrefsStore.putLong(context, "FORCE_ENABLE_LAST_TIME_MEMORY", 1234L);
        assertEquals(1234L, PrefsStore.getLong(context, "FORCE_ENABLE_LAST_TIME_MEMORY"));
        assertEquals(1234L, store.getLong("FORCE_ENABLE_LAST_TIME_MEMORY"));

        store.preferences.edit().putBoolean("MEMORY_MESSAGE_SETTING", false).apply();
        PrefsStore.clear(context, "MEMORY_MESSAGE_SETTING");
        assertEquals(false, store.preferences.contains("MEMORY_MESSAGE_SETTING"));
    }

    /** SelfUpdater measures the path before any is set, so it starts empty, not null. */
    @Test
    public void apkPathStartsEmpty() {
        assertEquals("", store.getApkPath());
        store.setApkPath("/data/app.apk");
        assertEquals("/data/app.apk", store.getApkPath());
    }
}
