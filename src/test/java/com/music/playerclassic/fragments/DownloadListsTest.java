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

import com.afollestad.materialdialogs.DialogAction;
import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.provider.DownloadProvider;
import com.music.playerclassic.R;
import com.music.playerclassic.listbase.BaseDownloadFragment;
import com.music.playerclassic.util.AppPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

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
    private String column(long id, String column) {
        Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id),
                new String[] { column }, null, null, null);
        try {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    private void await(long id, String column, String value) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!value.equals(column(id, column))) {
            assertTrue(column + " of " + id + " stays " + column(id, column), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Opens the toolbar item's popup and returns one of its entries. */
    private static View popupItem(BaseDownloadFragment fragment, int menuItem, int item) throws Exception {
        fragment.onOptionsItemSelected(new RoboMenuItem(menuItem));
        Field popup = BaseDownloadFragment.class.getDeclaredField("popupView");
        popup.setAccessible(true);
        return ((View) popup.get(fragment)).findViewById(item);
    }

    @Test
    public void eachRowShowsItsStateAndItsButtonsRetryResumeAndCancelAndThePopupPausesStartsAllAndSorts() throws Exception {
        long failed = insert(400, "audio/mpeg", 1, 10, "failed");
        ContentValues values = new ContentValues();
        values.put("extra", "{}");
        app.getContentResolver().update(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, failed), values, null, null);
        long paused = insert(193, "audio/mpeg", 1, 20, "paused");
        long pending = insert(190, "audio/mpeg", 1, 30, "pending");
        insert(200, "audio/mpeg", 2, 40, "converting");
        DownloadingListFragment fragment = new DownloadingListFragment();
        show(fragment);
        ListView list = fragment.getListView();
        List<String> states = new ArrayList<String>();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            states.add(text(fragment.adapter.getView(i, null, list), R.id.dling_state));
        }
        assertEquals(Arrays.asList(app.getString(R.string.format_converting), app.getString(R.string.wait),
                app.getString(R.string.pause), app.getString(R.string.fail)), states);

        // retry the failed one, resume the paused one
        fragment.adapter.getView(3, null, list).findViewById(R.id.dl_item_btn).performClick();
        assertEquals(1, new JSONObject(column(failed, "extra")).getInt("is_retry_download"));
        await(failed, "status", "190");
        fragment.adapter.getView(2, null, list).findViewById(R.id.dl_item_btn).performClick();
        await(paused, "status", "190");
        assertEquals(0, control(paused));

        popupItem(fragment, R.id.action_more, R.id.action_all_pause).performClick();
        await(pending, "control", "1");
        assertTrue(fragment.pausedIds.contains(pending));
        values.clear();
        values.put("status", 193);
        app.getContentResolver().update(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, pending), values, null, null);
        popupItem(fragment, R.id.action_more, R.id.action_all_start).performClick();
        await(pending, "control", "0");
        assertTrue(fragment.pausedIds.isEmpty());

        popupItem(fragment, R.id.action_order, R.id.action_dling_status).performClick();
        assertEquals("converting", text(fragment.adapter.getView(3, null, list), R.id.dl_name));

        // cancel: the tips dialog's OK deletes the download
        fragment.adapter.getView(0, null, list).findViewById(R.id.dl_item_option).performClick();
        long first = fragment.loader.trackId;
        fragment.loader.dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(first, "deleted", "2");
    }
}
