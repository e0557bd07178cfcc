package com.music.playerclassic.fragments;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.provider.DownloadProvider;
import com.music.playerclassic.R;
import com.music.playerclassic.listbase.BaseDownloadFragment;
import com.music.playerclassic.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The download screens' lists over the download provider: a downloading row shows its progress
 * and state and pauses from its button; the downloaded list re-sorts from the sort popup.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListsTest {

    private Application app;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        DownloadManager.init(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private long insert(int status, String mimeType, int formatStatus, long lastmod, String title) {
        ContentValues values = new ContentValues();
        values.put("uri", "http://127.0.0.1/x");
        values.put("status", status);
        values.put("control", 0);
        values.put("mimetype", mimeType);
        values.put("formatstatus", formatStatus);
        values.put("lastmod", lastmod);
        values.put("title", title);
        values.put("_data", "/sdcard/download/" + title + ".mp3");
        values.put("total_bytes", 2048000L);
        values.put("current_bytes", 512000L);
        values.put("download_size", 3145728);
        values.put("download_time", 2000);
        return Long.parseLong(app.getContentResolver().insert(DownloadContract.CONTENT_URI, values).getLastPathSegment());
    }

    private void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private int control(long id) {
        Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id),
                new String[] { "control" }, null, null, null);
        try {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aDownloadingRowShowsItsProgressAndSpeedAndPausesFromItsButton() throws Exception {
        long id = insert(192, "audio/mpeg", 1, 10, "Song A");
        DownloadingListFragment fragment = new DownloadingListFragment();
        show(fragment);

        ListView list = fragment.getListView();
        assertEquals(1, fragment.adapter.getCount());
        View row = fragment.adapter.getView(0, null, list);
        assertEquals("Song A", text(row, R.id.dl_name));
        assertEquals("500KB/2.0MB", text(row, R.id.dling_size));
        // 3145728 bytes in 2000 ms.
        assertEquals("1.5MB/s", text(row, R.id.dling_state));

        row.findViewById(R.id.dl_item_btn).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (control(id) != 1) {
            assertTrue("the download is not paused", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        row = fragment.adapter.getView(0, row, list);
        assertEquals(app.getString(R.string.pause), text(row, R.id.dling_state));
    }

    private static List<String> titles(DownloadedFragment fragment) {
        List<String> titles = new ArrayList<String>();
        Cursor cursor = fragment.adapter.getCursor();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        return titles;
    }

    @Test
    public void theDownloadedMusicListStartsNewestFirstAndTheNameSortTogglesItsDirection() {
        insert(200, "audio/mpeg", 4, 10, "a-old");
        insert(200, "audio/mpeg", 4, 30, "b-new");
        insert(200, "video/mp4", 4, 20, "video");
        DownloadedFragment fragment = new DownloadedFragment();
        show(fragment);
        AppPrefs prefs = AppPrefs.getInstance(activity);

        assertEquals(Arrays.asList("b-new", "a-old"), titles(fragment));

        BaseDownloadFragment.applyDledSort(fragment, prefs, R.id.action_dled_name);
        assertEquals(Arrays.asList("a-old", "b-new"), titles(fragment));
        BaseDownloadFragment.applyDledSort(fragment, prefs, R.id.action_dled_name);
        assertEquals(Arrays.asList("b-new", "a-old"), titles(fragment));
        BaseDownloadFragment.applyDledSort(fragment, prefs, R.id.action_dled_name);
        assertEquals(Arrays.asList("a-old", "b-new"), titles(fragment));

        BaseDownloadFragment.applyDledSort(fragment, prefs, R.id.action_dled_date);
        assertEquals(Arrays.asList("b-new", "a-old"), titles(fragment));
    }
}
