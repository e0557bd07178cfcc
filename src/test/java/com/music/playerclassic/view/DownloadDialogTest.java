package com.music.playerclassic.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.TextView;

import com.app.utils.SdCardUtils;
import com.easy.downloader.core.DownloadHelper;
import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.downloads.DownloadQueue;
import com.easy.downloader.downloads.DownloadService;
import com.easy.downloader.provider.DownloadProvider;
import com.easy.downloader.util.FileSizeFormatter;
import com.easy.downloader.util.StorageUtils;
import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.activities.DlingAdsActivity;
import com.music.playerclassic.activities.MyDownloadingActivity;
import com.music.playerclassic.browser.BrowserFragment;
import com.music.playerclassic.fragments.DownloadTabsFragment;
import com.music.playerclassic.model.VideoItem;
import com.music.playerclassic.parser.ParseResult;
import com.music.playerclassic.search.YoutubeResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import me.net.cache.CacheStore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser's download sheet: the parse progress, the file name, start download storing the
 * request, and the download screen with its ad and live status; the file comes from a server on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private HttpServer server;
    private ConfigServer backend;
    private ServiceController<DownloadService> service;
    private final byte[] body = new byte[200 * 1024];
    private String base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetSingletons();
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        DownloadManager.init(app);
        backend = ConfigServer.startDefault().useAsBackend();
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        server.stop(0);
        if (backend != null) {
            backend.stop();
        }
        resetSingletons();
    }

    /** The download queue, manager, chosen path and ad pool keep the context of the test that made them. */
    private static void resetSingletons() throws Exception {
        Field queue = DownloadQueue.class.getDeclaredField("instance");
        queue.setAccessible(true);
        DownloadQueue old = (DownloadQueue) queue.get(null);
        if (old != null) {
            Field handler = DownloadQueue.class.getDeclaredField("handler");
            handler.setAccessible(true);
            Handler h = (Handler) handler.get(old);
            if (h != null) {
                h.getLooper().quitSafely();
            }
        }
        queue.set(null, null);
        for (Class<?> type : new Class<?>[] { DownloadManager.class, DownloadHelper.class, AdManager.class }) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private DownloadDialog openSheet() {
        BrowserFragmentActivity activity = Robolectric.buildActivity(BrowserFragmentActivity.class).setup().get();
        idle();
        DownloadDialog dialog = ((BrowserFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BrowserFragment.class.getName())).downloadDialog;
        dialog.showSheet();
        return dialog;
    }

    /** A column of the stored download with the given title. */
    private String column(String title, String column) {
        Cursor c = app.getContentResolver().query(DownloadContract.CONTENT_URI, new String[] { column },
                "title = ?", new String[] { title }, null);
        try {
            assertTrue(title, c.moveToFirst());
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void startDownloadStoresTheRequestAndOpensTheDownloadScreenWithItsAdAndLiveStatus() throws Exception {
        DownloadDialog dialog = openSheet();
        assertEquals(View.VISIBLE, dialog.loadingView.getVisibility());
        assertTrue(dialog.animator.isRunning());

        ParseResult parsed = new ParseResult("http://127.0.0.1/page");
        parsed.title = "Page title";
        parsed.urls.add(base + "/song.mp3");
        parsed.extensions.add(".mp3");
        dialog.showDownloadOptions(parsed);
        idle();
        assertEquals(View.GONE, dialog.loadingView.getVisibility());
        assertEquals("Page title", dialog.fileNameInput.getText().toString());
        assertEquals(app.getString(R.string.device_storage) + "/TubeMusicPlayer/download", dialog.fileSizeText.getText().toString());

        long end = System.currentTimeMillis() + 20000;
        while (AdManager.getInstance(app).getPrimaryItem(3) == null) {
            assertTrue("no ad", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        dialog.fileNameInput.setText("My song");
        dialog.downloadButton.performClick();
        idle();
        assertEquals(base + "/song.mp3", column("My song.mp3", "uri"));
        assertTrue(!dialog.bottomSheet.isSheetShowing());
        Intent next = shadowOf((Activity) dialog.context).getNextStartedActivity();
        assertEquals(DlingAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("My song", next.getStringExtra("EXTRA_NAME"));
        assertEquals(dialog.downloadId, next.getLongExtra("EXTRA_DOWNLOAD_ID", 0));

        DlingAdsActivity screen = Robolectric.buildActivity(DlingAdsActivity.class, next).setup().get();
        assertEquals("My song", text(screen.getWindow().getDecorView(), R.id.name));
        assertTrue(text(screen.getWindow().getDecorView(), R.id.ad_title).length() > 0);

        // the sheet opened again for another page while the download runs
        dialog.showSheet();
        service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        end = System.currentTimeMillis() + 20000;
        while (!"200".equals(column("My song.mp3", "status"))) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        idle();
        assertEquals(app.getString(R.string.success), text(screen.getWindow().getDecorView(), R.id.status));
        File file = new File(StorageUtils.getDownloadDirectory(), "My song.mp3");
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));

        // the download manager's Music tab lists it by the type its server gave
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_dls));
        Intent downloads = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyDownloadingActivity.class.getName(), downloads.getComponent().getClassName());
        MyDownloadingActivity manager = Robolectric.buildActivity(MyDownloadingActivity.class, downloads).setup().get();
        DownloadTabsFragment tabs = (DownloadTabsFragment) manager.getSupportFragmentManager()
                .findFragmentByTag(DownloadTabsFragment.class.getName());
        tabs.viewPager.setCurrentItem(0);
        idle();
        assertEquals(1, ((ListFragment) tabs.pagerAdapter.getItem(0)).getListAdapter().getCount());
    }

    @Test
    public void theSdCardChoiceAsksForTheFolderPermissionAndTheTreePickSwitchesTheDownloadPath() throws Exception {
        File sdCard = tmp.newFolder("sdcard");
        app.getSharedPreferences("sdcard", 0).edit().putString("sd_card_path", sdCard.getPath()).commit();
        String device = Environment.getExternalStorageDirectory().getPath();
        ShadowStatFs.registerStats(device, 1000, 600, 600);
        ShadowStatFs.registerStats(sdCard, 100, 50, 50);
        DownloadDialog dialog = openSheet();
        dialog.showDownloadOptions(new ParseResult("http://127.0.0.1/page"));
        assertEquals(View.VISIBLE, dialog.sdcardPathLayout.getVisibility());

        // the path popup shows the free space of both
        dialog.changePathButton.performClick();
        assertTrue(dialog.pathPopup.isShowing());
        assertEquals(FileSizeFormatter.formatFileSize(600L * ShadowStatFs.BLOCK_SIZE), dialog.deviceSpaceText.getText().toString());
        assertEquals(FileSizeFormatter.formatFileSize(50L * ShadowStatFs.BLOCK_SIZE), dialog.sdcardSpaceText.getText().toString());

        // no folder granted yet: the permission hint, whose OK opens the tree picker
        dialog.pathView.findViewById(R.id.sdcard_layout).performClick();
        assertTrue(!dialog.pathPopup.isShowing());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.exsdcard_permission_dialog_hint_title),
                text(hint.getWindow().getDecorView(), R.id.exsdcard_permission_dialog_title));
        hint.findViewById(R.id.ok).performClick();
        assertTrue(!hint.isShowing());
        Activity activity = (Activity) dialog.context;
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", pick.intent.getAction());
        assertEquals(42, pick.requestCode);
        assertEquals(device, DownloadHelper.getInstance().getDownloadPath());

        // a primary-storage folder is refused with the error variant
        Uri primary = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(primary));
        assertEquals(app.getString(R.string.exsdcard_permission_dialog_error_title),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exsdcard_permission_dialog_title));
        assertEquals(device, DownloadHelper.getInstance().getDownloadPath());

        // the card's root is kept and becomes the download path
        Uri card = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(card)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        assertEquals(card, SdCardUtils.getTreeUri(app));
        assertEquals(sdCard.getPath(), DownloadHelper.getInstance().getDownloadPath());
        assertEquals(dialog.getDownloadDirectory(1), dialog.fileSizeText.getText().toString());

        dialog.pathView.findViewById(R.id.device_layout).performClick();
        assertEquals(device, DownloadHelper.getInstance().getDownloadPath());
        assertEquals(dialog.getDownloadDirectory(0), dialog.fileSizeText.getText().toString());
    }

    @Test
    public void withoutAnAdStartDownloadShowsTheDetailHeaderWithItsStatusAndTheRelatedVideos() throws Exception {
        backend.stop();
        backend = null;
        // forget the ad config an earlier test left in the request cache
        CacheStore.put(null, 0, null, "config/adgroup", AdConfigLoader.GROUPS_MODULE);
        DownloadDialog dialog = openSheet();
        ParseResult parsed = new ParseResult("http://127.0.0.1/watch");
        parsed.title = "Clip";
        parsed.urls.add(base + "/clip.mp4");
        parsed.extensions.add(".mp4");
        parsed.ready = false;
        YoutubeResult video = new YoutubeResult();
        video.title = "Clip title";
        VideoItem related = new VideoItem();
        related.title = "Next clip";
        video.relatedVideos = Arrays.asList(related);
        parsed.result = video;
        dialog.showDownloadOptions(parsed);
        idle();
        // an empty name takes the page's title
        dialog.fileNameInput.setText("");
        dialog.downloadButton.performClick();
        idle();

        assertTrue(dialog.bottomSheet.isSheetShowing());
        assertEquals(View.VISIBLE, dialog.pathLayout.getVisibility());
        assertEquals("Clip title", dialog.titleText.getText().toString());
        assertEquals(app.getString(R.string.wait), dialog.durationText.getText().toString());
        assertEquals(2, dialog.optionList.getAdapter().getCount());
        assertEquals("Next clip", text(dialog.optionList.getAdapter().getView(1, null, dialog.optionList), R.id.music_title));
        assertEquals("http://127.0.0.1/watch", new JSONObject(column("Clip.mp4", "extra")).getString("music_original_url"));

        dialog.errorView.performClick();
        Intent manager = shadowOf((Activity) dialog.context).getNextStartedActivity();
        assertEquals(MyDownloadingActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(false, manager.getBooleanExtra("isMp3", true));
    }
}
