package com.easy.downloader.downloads;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;

import com.app.utils.FileMoveTask;
import com.app.utils.FolderDocumentsProvider;
import com.easy.downloader.core.DownloadHelper;
import com.easy.downloader.provider.DownloadProvider;
import com.easy.downloader.util.StorageUtils;
import com.fw.basemodules.task.AsyncLoadTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads from an HTTP server on 127.0.0.1 through the provider, DownloadService/DownloadQueue
 * and the DownloadThread3/DownloadThread2 threads.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    /** Serves one file; GET honours "Range: bytes=N-", other methods get 405. */
    static final class FileServer implements HttpHandler {
        final byte[] body;
        final int status;
        final String type;
        volatile long chunkDelayMs;
        final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
        final List<String> userAgents = Collections.synchronizedList(new ArrayList<String>());
        final AtomicInteger gets = new AtomicInteger();

        FileServer(byte[] body, int status, String type, long chunkDelayMs) {
            this.body = body;
            this.status = status;
            this.type = type;
            this.chunkDelayMs = chunkDelayMs;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                gets.incrementAndGet();
                userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
                if (status != 200) {
                    exchange.sendResponseHeaders(status, -1);
                    return;
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                ranges.add(range == null ? "" : range);
                int start = 0;
                if (range != null) {
                    start = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
                    exchange.getResponseHeaders().add("Content-Range",
                            "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
                }
                exchange.getResponseHeaders().add("Content-Type", type);
                exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - start);
                OutputStream out = exchange.getResponseBody();
                for (int at = start; at < body.length; at += 4096) {
                    out.write(body, at, Math.min(4096, body.length - at));
                    out.flush();
                    if (chunkDelayMs > 0) {
                        Thread.sleep(chunkDelayMs);
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the client has let the connection go
            } finally {
                exchange.close();
            }
        }
    }

    private Application app;
    private HttpServer server;
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetSingletons();
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        DownloadManager.init(app);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        server.stop(0);
        resetSingletons();
    }

    /** The queue and the manager keep the context of the test that made them. */
    private static void resetSingletons() throws Exception {
        Field queue = DownloadQueue.class.getDeclaredField("instance");
        queue.setAccessible(true);
        DownloadQueue old = (DownloadQueue) queue.get(null);
        if (old != null) {
            Field handler = DownloadQueue.class.getDeclaredField("handler");
            handler.setAccessible(true);
            Handler h = (Handler) handler.get(old);
            if (h != null) {
                // a download that has just ended hands itself back to this queue, not to the next test's
                Field running = DownloadQueue.class.getDeclaredField("running");
                running.setAccessible(true);
                final Map<?, ?> threads = (Map<?, ?>) running.get(old);
                final List<Thread> ending = new ArrayList<>();
                final CountDownLatch listed = new CountDownLatch(1);
                h.post(() -> {
                    for (Object thread : threads.values()) {
                        ending.add((Thread) thread);
                    }
                    listed.countDown();
                });
                listed.await(10, TimeUnit.SECONDS);
                for (Thread thread : ending) {
                    thread.join(10000);
                }
                h.getLooper().quitSafely();
            }
        }
        queue.set(null, null);
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        DownloadHelper.instance = null;
    }

    private String serve(String path, FileServer handler) {
        server.createContext(path, handler);
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        new Random(42).nextBytes(bytes);
        return bytes;
    }

    /** Stores a download as the download dialog does, with the given thread count and extra. */
    private long enqueue(String url, String name, int threadNum, String extra, String... headers) {
        File dir = StorageUtils.getDownloadDirectory();
        dir.mkdirs();
        DownloadRequest request = new DownloadRequest(Uri.parse(url));
        for (int i = 0; i + 1 < headers.length; i += 2) {
            request.requestHeaders.add(android.util.Pair.create(headers[i], headers[i + 1]));
        }
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("destination", 4);
        values.put("hint", Uri.withAppendedPath(Uri.fromFile(dir), name).toString());
        values.put("_data", new File(dir, name).getPath());
        values.put("title", name);
        values.put("file_category", 1);
        values.put("thread_num", threadNum);
        values.put("formatstatus", 1);
        values.put("extra", extra);
        request.putHeaders(values);
        Uri row = app.getContentResolver().insert(DownloadContract.CONTENT_URI, values);
        return Long.parseLong(row.getLastPathSegment());
    }

    private void startService() {
        service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
    }

    private ContentValues row(long id) {
        Cursor c = app.getContentResolver().query(
                android.content.ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id), null, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            ContentValues values = new ContentValues();
            android.database.DatabaseUtils.cursorRowToContentValues(c, values);
            return values;
        } finally {
            c.close();
        }
    }

    private interface Condition {
        boolean holds(ContentValues row);
    }

    private ContentValues await(long id, long timeoutMs, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        ContentValues values = row(id);
        while (!condition.holds(values)) {
            assertTrue("timed out, row is " + values, System.currentTimeMillis() < end);
            Thread.sleep(50);
            values = row(id);
        }
        return values;
    }

    private ContentValues awaitStatus(long id, final int status, long timeoutMs) throws InterruptedException {
        return await(id, timeoutMs, new Condition() {
            @Override
            public boolean holds(ContentValues row) {
                return row.getAsInteger("status") == status;
            }
        });
    }

    private List<long[]> blockRows(long id) {
        List<long[]> blocks = new ArrayList<long[]>();
        Cursor c = app.getContentResolver().query(DownloadContract.THREADS_URI,
                new String[] { "start_address", "downloaded_bytes", "total_bytes" },
                "download_id = ?", new String[] { String.valueOf(id) }, "start_address");
        while (c.moveToNext()) {
            blocks.add(new long[] { c.getLong(0), c.getLong(1), c.getLong(2) });
        }
        c.close();
        return blocks;
    }

    @Test
    public void aDownloadOfSeveralBlocksIsPausedResumedFromItsBlocksAndEndsAsTheServersFile() throws Exception {
        byte[] body = randomBytes(1024 * 1024);
        FileServer file = new FileServer(body, 200, "audio/mpeg", 60);
        long id = enqueue(serve("/song.mp3", file), "song.mp3", 3, null);
        startService();

        // running, with its progress stored
        await(id, 20000, new Condition() {
            @Override
            public boolean holds(ContentValues row) {
                return row.getAsInteger("status") == 192 && row.getAsLong("current_bytes") > 0;
            }
        });
        new DownloadCommandTask(DownloadManager.getInstance(), (byte) 0).runInBackground(new Integer[] { 0, (int) id });
        ContentValues paused = awaitStatus(id, 193, 20000);
        List<long[]> blocks = blockRows(id);
        assertEquals(3, blocks.size());
        long done = 0;
        for (long[] block : blocks) {
            done += block[1];
        }
        assertTrue(done > 0 && done < body.length);
        assertEquals(body.length, (long) paused.getAsLong("total_bytes"));
        assertTrue(new File(paused.getAsString("_data") + ".tmp").exists());

        int requestsBeforeResume = file.ranges.size();
        file.chunkDelayMs = 0;
        new DownloadCommandTask(DownloadManager.getInstance(), (byte) 0).runInBackground(new Integer[] { 2, (int) id });
        ContentValues finished = awaitStatus(id, 200, 30000);

        String path = finished.getAsString("_data");
        assertEquals(new File(StorageUtils.getDownloadDirectory(), "song.mp3").getPath(), path);
        assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
        assertFalse(new File(path + ".tmp").exists());
        assertEquals(body.length, (long) finished.getAsLong("current_bytes"));
        assertEquals(4, (int) finished.getAsInteger("formatstatus"));
        assertTrue(blockRows(id).isEmpty());
        // the blocks went on from where they had stopped, not from their starts
        List<String> resumed = new ArrayList<String>(file.ranges.subList(requestsBeforeResume, file.ranges.size()));
        for (long[] block : blocks) {
            if (block[1] > 0 && block[1] < block[2]) {
                assertTrue(resumed + " lacks block at " + block[0],
                        resumed.contains("bytes=" + (block[0] + block[1]) + "-"));
            }
        }
    }

    @Test
    public void theRequestHeadersGoWithEveryRequest() throws Exception {
        FileServer file = new FileServer(randomBytes(300 * 1024), 200, "audio/mpeg", 0);
        long id = enqueue(serve("/h.mp3", file), "h.mp3", 2, null, "User-Agent", "engine-test");
        startService();
        awaitStatus(id, 200, 30000);
        assertEquals(file.gets.get(), Collections.frequency(file.userAgents, "engine-test"));
    }

    @Test
    public void aServerErrorIsRetriedThreeTimesAndThenEndsInStatus400() throws Exception {
        FileServer broken = new FileServer(new byte[0], 500, "audio/mpeg", 0);
        String url = serve("/broken.mp3", broken);
        JSONObject extra = new JSONObject().put("external_download_urls", new JSONArray().put(url))
                .put("external_download_format", new JSONArray().put(".mp3"))
                .put("external_auto_retry_times", 0);
        long id = enqueue(url, "broken.mp3", 1, extra.toString());
        startService();

        ContentValues failed = awaitStatus(id, 400, 30000);
        assertEquals("http error 500", failed.getAsString("errorMsg"));
        assertEquals(3, new JSONObject(failed.getAsString("extra")).getInt("external_auto_retry_times"));
        assertEquals(4, broken.gets.get());
    }

    @Test
    public void aServerErrorWithAnotherUrlInTheListGoesOnWithThatUrl() throws Exception {
        byte[] body = randomBytes(200 * 1024);
        String first = serve("/first.mp3", new FileServer(new byte[0], 503, "audio/mpeg", 0));
        String second = serve("/second.mp3", new FileServer(body, 200, "audio/mpeg", 0));
        JSONObject extra = new JSONObject().put("external_download_urls", new JSONArray().put(first).put(second))
                .put("external_download_format", new JSONArray().put(".mp3").put(".mp3"))
                .put("external_auto_retry_times", 0);
        long id = enqueue(first, "two.mp3", 2, extra.toString());
        startService();

        ContentValues finished = awaitStatus(id, 200, 30000);
        assertEquals(second, finished.getAsString("uri"));
        assertArrayEquals(body, Files.readAllBytes(new File(finished.getAsString("_data")).toPath()));
    }

    @Test
    public void withoutANetworkTheDownloadEndsInStatus498() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        long id = enqueue(serve("/offline.mp3", new FileServer(new byte[10], 200, "audio/mpeg", 0)), "offline.mp3", 1, null);
        startService();
        assertEquals("no network connection available", awaitStatus(id, 498, 20000).getAsString("errorMsg"));
    }

    @Test
    public void aFileLargerThanTheFreeSpaceEndsInStatus198() throws Exception {
        server.createContext("/huge.mp3", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
                exchange.sendResponseHeaders(200, 1L << 60);
                exchange.close();
            }
        });
        long id = enqueue("http://127.0.0.1:" + server.getAddress().getPort() + "/huge.mp3", "huge.mp3", 1, null);
        startService();
        assertTrue(awaitStatus(id, 198, 20000).getAsString("errorMsg").startsWith("insufficient space"));
    }

    @Test
    public void aPendingDownloadPausedBeforeItRunsIsMarkedPausedAndRunsWhenResumed() throws Exception {
        byte[] body = randomBytes(100 * 1024);
        long id = enqueue(serve("/later.mp3", new FileServer(body, 200, "audio/mpeg", 0)), "later.mp3", 1, null);
        new DownloadCommandTask(DownloadManager.getInstance(), (byte) 0).runInBackground(new Integer[] { 0, (int) id });
        startService();
        awaitStatus(id, 193, 20000);

        new DownloadCommandTask(DownloadManager.getInstance(), (byte) 0).runInBackground(new Integer[] { 3 });
        ContentValues finished = awaitStatus(id, 200, 30000);
        assertArrayEquals(body, Files.readAllBytes(new File(finished.getAsString("_data")).toPath()));
    }

    @Test
    public void aRunningDownloadDeletedWithItsFileIsCancelledAndRemoved() throws Exception {
        FileServer slow = new FileServer(randomBytes(512 * 1024), 200, "audio/mpeg", 50);
        long id = enqueue(serve("/gone.mp3", slow), "gone.mp3", 2, null);
        startService();
        ContentValues running = await(id, 20000, new Condition() {
            @Override
            public boolean holds(ContentValues row) {
                return row.getAsInteger("status") == 192 && row.getAsLong("current_bytes") > 0;
            }
        });
        final String path = running.getAsString("_data");

        DownloadManager.getInstance().setDeletedByIds(true, id);
        long end = System.currentTimeMillis() + 20000;
        while (row(id) != null) {
            assertTrue("row still there: " + row(id), System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        assertFalse(new File(path).exists());
        assertFalse(new File(path + ".tmp").exists());
        assertTrue(blockRows(id).isEmpty());
    }
    @Test
    public void aDownloadFinishedWhileTheSdCardIsChosenIsMovedOntoTheCardThroughTheGrantedTree() throws Exception {
        byte[] body = randomBytes(150 * 1024);
        File card = new File(app.getFilesDir(), "1234-5678").getCanonicalFile();
        card.mkdirs();
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", card, "SD card",
                UserHandle.getUserHandleForUid(Process.myUid()), "mounted").setFsUuid("1234-5678").build());
        FolderDocumentsProvider.install("1234-5678", card);
        // what the detection at start, the tree pick and the storage choice store
        app.getSharedPreferences("sdcard", 0).edit().putString("sd_card_path", card.getPath()).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("treeUri", "content://" + FolderDocumentsProvider.AUTHORITY + "/tree/1234-5678%3A").commit();
        DownloadHelper.getInstance().setDownloadPath(card.getPath());
        long id = enqueue(serve("/sd.mp3", new FileServer(body, 200, "audio/mpeg", 0)), "sd.mp3", 1, null);
        startService();

        File moved = new File(card, "TubeMusicPlayer/download/sd.mp3");
        long end = System.currentTimeMillis() + 20000;
        while (new File(StorageUtils.getDownloadDirectory(), "sd.mp3").exists() || !moved.exists()) {
            assertTrue("not moved", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        assertArrayEquals(body, Files.readAllBytes(moved.toPath()));
        assertEquals(moved.getPath(), row(id).getAsString("_data"));
    }

    @Test
    public void aMoveOntoTheCardWithoutAGrantedTreeKeepsTheFile() throws Exception {
        File source = new File(StorageUtils.getDownloadDirectory(), "kept.mp3");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), randomBytes(1024));
        new FileMoveTask(app, source.getPath(), new File(app.getFilesDir(), "1234-5678/download").getPath()).execute();
        // the move runs on the tasks' one worker, so a task queued after it runs once it is done
        final CountDownLatch moved = new CountDownLatch(1);
        new AsyncLoadTask() {
            @Override
            protected Object runInBackground(Object[] params) {
                moved.countDown();
                return null;
            }
        }.execute();
        assertTrue(moved.await(10, TimeUnit.SECONDS));
        assertTrue(source.exists());
    }
}
