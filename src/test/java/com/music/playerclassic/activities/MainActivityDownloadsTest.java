package com.music.playerclassic.activities;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.provider.DownloadProvider;
import com.fw.backend.ConfigServer;
import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.DownloadTabsFragment;
import com.music.playerclassic.fragments.DownloadingListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's part in downloads: its start detects the SD card again, and the drawer's
 * Downloads opens the manager (music, video and in-progress tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        DownloadManager.init(app);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theStartReplacesAStoredCardPathWithTheDetectedOne() throws Exception {
        SharedPreferences sdcard = app.getSharedPreferences("sdcard", 0);
        sdcard.edit().putString("sd_card_path", "/no/such/card").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the detection runs on the tasks' worker: a task queued after it ends after it
        final CountDownLatch done = new CountDownLatch(1);
        new AsyncLoadTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                done.countDown();
                return null;
            }
        }.execute();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdcard.contains("sd_card_path"));
        assertNotEquals("/no/such/card", sdcard.getString("sd_card_path", null));
    }

    @Test
    public void theDrawersDownloadsOpensTheTabsOnTheDownloadInProgress() {
        ContentValues values = new ContentValues();
        values.put("uri", "http://127.0.0.1/x");
        values.put("status", 192);
        values.put("formatstatus", 1);
        app.getContentResolver().insert(DownloadContract.CONTENT_URI, values);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.slide_menu_item_dl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDownloadingActivity.class.getName(), next.getComponent().getClassName());

        MyDownloadingActivity screen = Robolectric.buildActivity(MyDownloadingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.dls), screen.getSupportActionBar().getTitle().toString());
        DownloadTabsFragment tabs = (DownloadTabsFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(DownloadTabsFragment.class.getName());
        assertEquals(3, tabs.pagerAdapter.getCount());
        assertEquals(app.getString(R.string.dled_video).toUpperCase(Locale.US), tabs.pagerAdapter.getPageTitle(1));
        assertEquals(2, tabs.viewPager.getCurrentItem());
        assertEquals(1, ((DownloadingListFragment) tabs.pagerAdapter.getItem(2)).adapter.getCount());
    }
}
