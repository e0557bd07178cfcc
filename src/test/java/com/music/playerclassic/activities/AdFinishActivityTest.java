package com.music.playerclassic.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The finish screen after a delete: the tick and the deleted song, then the placement's ad when
 * one came, the OK button otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFinishActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ConfigServer server;

    @Before
    public void resetAds() throws Exception {
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("me.net.baseUrl");
    }

    private AdFinishActivity openAndWait() throws Exception {
        ActivityController<AdFinishActivity> controller = Robolectric.buildActivity(AdFinishActivity.class,
                AdFinishActivity.newIntent(context, "Song A"));
        // the manifest gives the screen this theme: it brings its own toolbar
        controller.get().setTheme(R.style.AppThemeNormalBlack);
        AdFinishActivity activity = controller.setup().get();
        // the ad loads in the background while the tick and the texts animate
        // the tick draws itself frame by frame, so the screen is drawn as a display would
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return activity;
    }

    @Test
    public void theDeletedSongIsShownWithTheAdOfItsPlacement() throws Exception {
        server = ConfigServer.startDefault().useAsBackend();
        new com.fw.basemodules.ad.fetcher.AdGroupFetcher(context).enable(com.fw.basemodules.ad.config.AdConfigLoader.GROUPS_MODULE);
        AdFinishActivity activity = openAndWait();
        assertEquals("Deleted", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Song A", ((TextView) activity.findViewById(R.id.msg)).getText().toString());
        View ad = activity.findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("delete_finish_native title", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ok_btn).getVisibility());
    }

    @Test
    public void withoutAnAdTheOkButtonClosesTheScreen() throws Exception {
        // no backend and no config kept from before: the placement serves no ad
        System.setProperty("me.net.baseUrl", "http://127.0.0.1:9");
        new com.fw.basemodules.ad.fetcher.AdGroupFetcher(context).disable(com.fw.basemodules.ad.config.AdConfigLoader.GROUPS_MODULE);
        AdFinishActivity activity = openAndWait();
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        View ok = activity.findViewById(R.id.ok_btn);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertEquals(true, activity.isFinishing());
    }
}
