package com.music.playerclassic.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.fetcher.AdGroupFetcher;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exit page: the number of songs in the library, then the ad of placement 9 when the pool
 * holds one, the OK button otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitAppActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Bob", "Second", 1, 180000);
        MediaStoreHost.install(music);
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("me.net.baseUrl");
    }

    private static void waitFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private ExitAppActivity open() {
        ActivityController<ExitAppActivity> controller = Robolectric.buildActivity(ExitAppActivity.class,
                new Intent(context, ExitAppActivity.class));
        controller.get().setTheme(R.style.AppThemeNormalBlack);
        ExitAppActivity activity = controller.setup().get();
        assertEquals("2 songs", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        return activity;
    }

    @Test
    public void theSongCountIsFollowedByThePlacementsAd() throws Exception {
        server = ConfigServer.startDefault().useAsBackend();
        new AdGroupFetcher(context).enable(AdConfigLoader.GROUPS_MODULE);
        AdManager ads = AdManager.getInstance(context);
        ads.loadAds(9);
        for (int i = 0; i < 100 && ads.getPrimaryItem(9) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ads.getPrimaryItem(9));

        ExitAppActivity activity = open();
        waitFor(5000);
        View ad = activity.findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("exit_native title", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ok_btn).getVisibility());
        activity.findViewById(R.id.ad_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAdTheOkButtonEndsThePageAndBackWaitsForIt() {
        System.setProperty("me.net.baseUrl", "http://127.0.0.1:9");
        new AdGroupFetcher(context).disable(AdConfigLoader.GROUPS_MODULE);
        ExitAppActivity activity = open();
        // back does nothing until the OK button has slid in
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        waitFor(5000);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        View ok = activity.findViewById(R.id.ok_btn);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertTrue(activity.isFinishing());
    }
}
