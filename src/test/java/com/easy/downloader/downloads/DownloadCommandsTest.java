package com.easy.downloader.downloads;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import com.easy.downloader.downloads.query.DownloadQueries;
import com.easy.downloader.provider.DownloadProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The commands of DownloadCommandTask and DownloadQueries on the provider's rows, and the sort
 * and filter of the download screens' queries. No download runs here.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCommandsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        DownloadManager.init(app);
    }

    private long insert(int status, int control, String mimeType, int formatStatus, long lastmod) {
        ContentValues values = new ContentValues();
        values.put("uri", "http://127.0.0.1/x");
        values.put("status", status);
        values.put("control", control);
        values.put("mimetype", mimeType);
        values.put("formatstatus", formatStatus);
        values.put("lastmod", lastmod);
        values.put("title", "t" + lastmod);
        return Long.parseLong(app.getContentResolver().insert(DownloadContract.CONTENT_URI, values).getLastPathSegment());
    }

    private long insert(int status, int control) {
        return insert(status, control, "audio/mpeg", 1, System.currentTimeMillis());
    }

    private int column(long id, String column) {
        Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id),
                new String[] { column }, null, null, null);
        try {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    private static void command(Integer... command) {
        new DownloadCommandTask(DownloadManager.getInstance(), (byte) 0).runInBackground(command);
    }

    private static List<Long> ids(Cursor cursor) {
        List<Long> ids = new ArrayList<Long>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        }
        cursor.close();
        return ids;
    }

    private void awaitColumn(long id, String column, int value) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (column(id, column) != value) {
            assertTrue(column + " of " + id + " stays " + column(id, column), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void pauseOneAndPauseAllOnlyTouchPendingAndRunningDownloads() {
        long pending = insert(190, 0);
        long running = insert(192, 0);
        long done = insert(200, 0);
        long failed = insert(400, 0);

        command(0, (int) done);
        command(0, (int) pending);
        assertEquals(0, column(done, "control"));
        assertEquals(1, column(pending, "control"));
        assertEquals(0, column(running, "control"));

        command(1);
        assertEquals(1, column(running, "control"));
        assertEquals(0, column(done, "control"));
        assertEquals(0, column(failed, "control"));
    }

    @Test
    public void resumeOneOnlyResumesAPausedDownloadAndResumeAllResumesEveryPausedOne() {
        long paused = insert(193, 1);
        long otherPaused = insert(193, 1);
        long stopping = insert(192, 1);

        command(2, (int) stopping);
        command(2, (int) paused);
        assertEquals(1, column(stopping, "control"));
        assertEquals(0, column(paused, "control"));
        assertEquals(1, column(otherPaused, "control"));

        command(3);
        assertEquals(0, column(otherPaused, "control"));
        assertEquals(1, column(stopping, "control"));
    }

    @Test
    public void retryPutsADownloadBackToPendingWhateverItsState() {
        long failed = insert(495, 1);
        command(7, (int) failed);
        assertEquals(190, column(failed, "status"));
        assertEquals(0, column(failed, "control"));
    }

    @Test
    public void deleteOneMarksItDeletedAndDeleteAllMarksOnlyTheSuccessfulOnes() {
        long withFile = insert(192, 0);
        long recordOnly = insert(190, 0);
        long done = insert(200, 0, "audio/mpeg", 4, 1);
        long failed = insert(400, 0);

        command(4, (int) withFile, 1);
        command(4, (int) recordOnly, 0);
        assertEquals(2, column(withFile, "deleted"));
        assertEquals(1, column(recordOnly, "deleted"));
        assertEquals(Arrays.asList(failed), ids(DownloadQueries.queryDownloads("_id", true)));

        command(5, 0, 1);
        assertEquals(2, column(done, "deleted"));
        assertEquals(0, column(failed, "deleted"));
    }

    @Test
    public void purgeStopsAnUnfinishedDownloadDeletesItsFilesAndLaterPutsItBackToPending() throws Exception {
        File file = new File(app.getExternalFilesDir(null), "purge.mp3");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        File tmp = new File(file.getPath() + ".tmp");
        assertTrue(tmp.createNewFile());
        long id = insert(192, 0);
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("current_bytes", 5000);
        values.put("total_bytes", 9000);
        app.getContentResolver().update(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id), values, null, null);

        command(6, (int) id);
        assertEquals(490, column(id, "status"));
        assertFalse(file.exists());
        assertFalse(tmp.exists());

        awaitColumn(id, "status", 190);
        assertEquals(0, column(id, "current_bytes"));
        assertEquals(-1, column(id, "total_bytes"));
        assertEquals(0, column(id, "control"));
    }

    @Test
    public void markReadSetsNew() {
        long id = insert(200, 0);
        command(8, (int) id);
        assertEquals(1, column(id, "new"));
    }

    @Test
    public void theScreensPauseResumeAndDeleteCallsSendTheirCommands() throws Exception {
        long running = insert(192, 0);
        DownloadQueries.pauseDownload(running);
        awaitColumn(running, "control", 1);

        long failed = insert(400, 1);
        DownloadQueries.restartDownload(failed);
        awaitColumn(failed, "status", 190);
        assertEquals(0, column(failed, "control"));

        DownloadQueries.setDownloadVisible(running, true);
        awaitColumn(running, "deleted", 2);
    }

    @Test
    public void theDownloadingListHoldsUnconvertedDownloadsNewestFirstForTrueAndReportsStatusCategories() {
        long first = insert(192, 0, "audio/mpeg", 1, 10);
        long second = insert(193, 0, "audio/mpeg", 2, 20);
        insert(200, 0, "audio/mpeg", 4, 30);
        long third = insert(400, 0, "audio/mpeg", 1, 40);

        assertEquals(Arrays.asList(third, second, first), ids(DownloadQueries.queryDownloads("_id", true)));
        assertEquals(Arrays.asList(first, second, third), ids(DownloadQueries.queryDownloads("_id", false)));

        Cursor cursor = DownloadQueries.queryDownloads("status", false);
        List<Integer> statuses = new ArrayList<Integer>();
        while (cursor.moveToNext()) {
            statuses.add(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        }
        cursor.close();
        assertEquals(Arrays.asList(2, 4, 16), statuses);
    }

    @Test
    public void theDownloadedListsHoldFinishedConvertedDownloadsOfTheirMediaType() {
        long oldSong = insert(200, 0, "audio/mpeg", 4, 10);
        long newSong = insert(200, 0, "audio/mp4", 0, 30);
        insert(200, 0, "audio/mp4", 2, 40);
        insert(192, 0, "audio/mpeg", 1, 50);
        long video = insert(200, 0, "video/mp4", 4, 20);

        assertEquals(Arrays.asList(newSong, oldSong),
                ids(DownloadQueries.queryDownloadsByMimeType("last_modified_timestamp", true, "MUSIC")));
        assertEquals(Arrays.asList(oldSong, newSong),
                ids(DownloadQueries.queryDownloadsByMimeType("last_modified_timestamp", false, "MUSIC")));
        assertEquals(Arrays.asList(video),
                ids(DownloadQueries.queryDownloadsByMimeType("title", true, "VIDEO")));
    }
}
