package com.music.playerclassic.tracking;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.fw.basemodules.util.PrefsStore;
import com.music.playerclassic.TestMusicApplication;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.DlingAdsActivity;
import com.music.playerclassic.ad.style.AdStyleDlStart;
import com.music.playerclassic.push.ConfigItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The reports to the in-house backend (its stand-in on loopback), as the app's start sends them. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private static final String REFERRER = "utm_source=store";
    private static ConfigServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ConfigServer.startDefault();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The app as an earlier start left it: a referrer that the backend did not take is kept. */
    public static class KeptReferrerApp extends TestMusicApplication {
        String backendUrl() {
            return backend.getBaseUrl();
        }

        void keep(SharedPreferences.Editor prefs) {
            prefs.putString("INSTALL_REFERRER", REFERRER);
        }

        @Override
        public void onCreate() {
            backend.requests.clear();
            // an earlier test's image loader is let go, so that this start sets up its own
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().destroy();
            }
            System.setProperty("me.net.baseUrl", backendUrl());
            // the install source that an earlier test stored is forgotten too
            PrefsStore.getInstance(this).preferences.edit().clear().commit();
            SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
            keep(prefs);
            prefs.commit();
            super.onCreate();
        }
    }

    /** The same start with the backend down. */
    public static class BackendDownApp extends KeptReferrerApp {
        @Override
        String backendUrl() {
            return "http://127.0.0.1:1";
        }
    }

    /** A start after an earlier one whose active-user check failed. */
    public static class FailedCheckApp extends KeptReferrerApp {
        @Override
        void keep(SharedPreferences.Editor prefs) {
            prefs.putBoolean("ACTIVE_USER_CHECKED", true).putBoolean("ACTIVE_USER_CHECKED_PASSED", false);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Waits for the reports that the app's start sends in the background. */
    private static void joinReports() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof StatReportThread) {
                thread.join(10000);
            }
        }
    }

    @Test
    @Config(application = KeptReferrerApp.class)
    public void theStartResendsTheReferrerAndAfterTheCheckStartsTheModuleWhichLogsTheAdsExposures() throws Exception {
        joinReports();
        assertTrue(backend.requests.contains("POST stat/afcheck"));
        assertTrue(backend.requests.contains("POST stat/refer"));
        assertNull(prefs.getString("INSTALL_REFERRER", null));
        assertTrue(prefs.getBoolean("ACTIVE_USER_CHECKED_PASSED", false));
        BaseModuleManager module = BaseModuleManager.getInstance(app);
        assertEquals("YOUR_APP_KEY", module.getAppKey());
        assertSame(app, module.getEventListener());

        // the downloading screen's ad is seen: its exposure goes to the app's ad log
        DlingAdsActivity screen = Robolectric.buildActivity(DlingAdsActivity.class,
                new Intent().putExtra("EXTRA_DOWNLOAD_ID", 1L)).setup().get();
        ExposureParams params = new ExposureParams();
        params.key = "download_native";
        ((AdStyleDlStart) screen.findViewById(R.id.ad_view)).adController.callback.notifyExposed(params);
        for (int i = 0; i < 250 && !backend.requests.contains("POST log/facebook"); i++) {
            Thread.sleep(20);
        }
        assertTrue(backend.requests.contains("GET source/query"));
        assertTrue(backend.requests.contains("POST log/facebook"));
    }

    @Test
    @Config(application = BackendDownApp.class)
    public void withTheBackendDownTheReferrerStaysKeptAndTheModuleWaitsButTheImagesAreThere() throws Exception {
        joinReports();
        assertEquals(REFERRER, prefs.getString("INSTALL_REFERRER", null));
        // not checked: the next start asks again
        assertFalse(prefs.getBoolean("ACTIVE_USER_CHECKED", false));
        assertNotSame(app, BaseModuleManager.getInstance(app).getEventListener());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    @Config(application = FailedCheckApp.class)
    public void aUserWhoFailedTheCheckIsNotCheckedAgainAndNeverStartsTheModule() {
        assertFalse(backend.requests.contains("POST stat/afcheck"));
        assertNotSame(app, BaseModuleManager.getInstance(app).getEventListener());
    }

    @Test
    public void thePushConfigIsReadFromItsText() {
        backend.useAsBackend();
        // the payload comes shifted; the shift's decoder is hidden and passes the text as it is
        ConfigItem item = (ConfigItem) new ConfigRequest(app).load();
        assertEquals(42L, item.id);
        assertEquals("New this week", item.title);
        assertEquals("A song picked for you", item.subTitle);
        assertEquals("The Band", item.author);
        assertEquals(1500L, item.downloadNum);
    }
}
