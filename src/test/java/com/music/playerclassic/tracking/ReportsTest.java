package com.music.playerclassic.tracking;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.BaseModuleConfig;
import com.fw.basemodules.BaseModuleManager;
import com.music.playerclassic.push.ConfigItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The reports to the in-house backend (its stand-in on loopback). */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ConfigServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void waitForReferrer(String expected) throws InterruptedException {
        for (int i = 0; i < 250 && !String.valueOf(expected).equals(String.valueOf(prefs.getString("INSTALL_REFERRER", null))); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void theReferrerIsKeptUntilTheBackendTakesIt() throws Exception {
        // no backend: the referrer is kept for the next try
        System.setProperty("me.net.baseUrl", "http://127.0.0.1:1");
        ReferrerReporter.reportReferrer(app, "utm_source=store");
        waitForReferrer("utm_source=store");
        assertEquals("utm_source=store", prefs.getString("INSTALL_REFERRER", null));

        // the next try sends the kept one; once the backend takes it, it is dropped
        backend.useAsBackend();
        ReferrerReporter.reportReferrer(app, null);
        waitForReferrer(null);
        assertNull(prefs.getString("INSTALL_REFERRER", null));
    }

    @Test
    public void theActiveUserCheckGatesTheModuleInitOnce() throws Exception {
        BaseModuleManager manager = BaseModuleManager.getInstance(app);
        BaseModuleConfig appConfig = manager.config;
        AtomicInteger ready = new AtomicInteger();
        try {
            // the backend answers result 1: the user passes and the module starts with the app key
            ActiveUserThread check = new ActiveUserThread(app, "utm_source=store", ready::incrementAndGet);
            check.start();
            check.join();
            assertTrue(prefs.getBoolean("ACTIVE_USER_CHECKED", false));
            assertTrue(prefs.getBoolean("ACTIVE_USER_CHECKED_PASSED", false));
            assertEquals("YOUR_APP_KEY", manager.getAppKey());
            assertEquals(1, ready.get());

            // checked once: later starts need no backend
            System.setProperty("me.net.baseUrl", "http://127.0.0.1:1");
            ActiveUserThread again = new ActiveUserThread(app, "utm_source=store", ready::incrementAndGet);
            again.start();
            again.join();
            assertEquals(2, ready.get());

            // a user who failed the check never starts the module
            prefs.edit().putBoolean("ACTIVE_USER_CHECKED_PASSED", false).commit();
            ActiveUserThread failed = new ActiveUserThread(app, "utm_source=store", ready::incrementAndGet);
            failed.start();
            failed.join();
            assertEquals(2, ready.get());
            assertFalse(prefs.getBoolean("ACTIVE_USER_CHECKED_PASSED", false));
        } finally {
            manager.config = appConfig;
        }
    }

    @Test
    public void thePushConfigIsReadFromItsText() {
        // the payload comes shifted; the shift's decoder is hidden and passes the text as it is
        ConfigItem item = (ConfigItem) new ConfigRequest(app).load();
        assertEquals(42L, item.id);
        assertEquals("New this week", item.title);
        assertEquals("A song picked for you", item.subTitle);
        assertEquals("The Band", item.author);
        assertEquals(1500L, item.downloadNum);
    }
}
