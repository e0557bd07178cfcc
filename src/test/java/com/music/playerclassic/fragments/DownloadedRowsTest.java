package com.music.playerclassic.fragments;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.downloads.DownloadService;
import com.easy.downloader.provider.DownloadProvider;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MainActivity;
import com.music.playerclassic.activities.MyDownloadingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download manager's finished downloads: a music row plays, its menu plays next, goes to the
 * album and deletes the history only or the file too; a video row opens the player.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedRowsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File alpha;
    private File bravo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File music = tmp.newFolder("download");
        alpha = MediaStoreHost.addSong(music, "alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        bravo = MediaStoreHost.addSong(music, "bravo.mp3", "Bravo", "Bob", "Second", 1, 180000);
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        Field manager = DownloadManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        DownloadManager.init(app);
    }

    private long insert(String mimeType, String path, String title, long lastmod, String extra) {
        ContentValues values = new ContentValues();
        values.put("uri", "http://127.0.0.1/x");
        values.put("status", 200);
        values.put("mimetype", mimeType);
        values.put("formatstatus", 4);
        values.put("lastmod", lastmod);
        values.put("title", title);
        values.put("_data", path);
        values.put("extra", extra);
        return Long.parseLong(app.getContentResolver().insert(DownloadContract.CONTENT_URI, values).getLastPathSegment());
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private DownloadedFragment tab(MyDownloadingActivity activity, int index) {
        DownloadTabsFragment tabs = (DownloadTabsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DownloadTabsFragment.class.getName());
        tabs.viewPager.setCurrentItem(index);
        idle();
        return (DownloadedFragment) tabs.pagerAdapter.getItem(index);
    }

    private static View row(DownloadedFragment fragment, int position) {
        return fragment.adapter.getView(position, null, fragment.getListView());
    }

    private static void menuAction(DownloadedFragment fragment, int position, int label) {
        row(fragment, position).findViewById(R.id.dl_item_option).performClick();
        LinearLayout actions = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.action_menu_items);
        String text = fragment.getString(label);
        for (int i = 0; i < actions.getChildCount(); i++) {
            TextView action = (TextView) actions.getChildAt(i);
            if (text.equals(action.getText().toString())) {
                action.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + text);
    }

    private long value(Uri uri, String column, String selection, String... args) {
        Cursor c = app.getContentResolver().query(uri, new String[] { column }, selection, args, null);
        try {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    private long mediaId(File file, String column) {
        return value(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, column, "_data=?", file.getPath());
    }

    @Test
    public void musicRowsPlayQueueGoToTheAlbumAndDeleteTheHistoryOnlyAndAVideoRowOpensThePlayer() throws Exception {
        insert("audio/mpeg", alpha.getPath(), "Alpha", 20, null);
        long bravoRow = insert("audio/mpeg", bravo.getPath(), "Bravo", 10, null);
        insert("video/mp4", "/sdcard/clip.mp4", "Clip", 30, "{\"d_duration\":65}");
        MyDownloadingActivity activity = Robolectric.buildActivity(MyDownloadingActivity.class).setup().get();
        idle();
        DownloadedFragment music = tab(activity, 0);
        assertEquals(2, music.adapter.getCount());
        assertEquals(View.VISIBLE, music.playLayout.getVisibility());

        // a tap plays the row's song, the menu queues the other one next
        row(music, 0).performClick();
        idle();
        assertEquals("Alpha", MusicPlayer.getTrackName());
        menuAction(music, 1, R.string.action_play_next);
        assertEquals(mediaId(bravo, "_id"), MusicPlayer.getNextTrackId());

        menuAction(music, 0, R.string.action_go_to_album);
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("navigate_album", album.getAction());
        assertEquals(mediaId(alpha, "album_id"), album.getLongExtra("album_id", -1));

        // play all plays the downloaded songs
        music.playLayoutButton.performClick();
        idle();
        assertEquals(2, MusicPlayer.getQueueSize());

        // delete, keeping the file: the row leaves the list
        menuAction(music, 1, R.string.action_delete);
        idle();
        music.loader.dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        music.loader.dialog.getActionButton(DialogAction.POSITIVE).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (value(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, bravoRow), "deleted", null) != 1) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        idle();
        assertEquals(1, music.adapter.getCount());
        assertTrue(bravo.exists());

        // delete with the file: OK acts on the choice shown, and the engine removes the file
        menuAction(music, 0, R.string.action_delete);
        idle();
        music.loader.dialog.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        music.loader.dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ServiceController<DownloadService> engine = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        end = System.currentTimeMillis() + 5000;
        while (alpha.exists()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        engine.destroy();

        DownloadedFragment video = tab(activity, 1);
        assertEquals(1, video.adapter.getCount());
        View clip = row(video, 0);
        assertEquals("01:05", ((TextView) clip.findViewById(R.id.music_duration)).getText().toString());
        clip.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("/sdcard/clip.mp4", play.getDataString());
    }
    @Test
    public void playAllLeavesOutADownloadThatTheMediaStoreDoesNotHold() throws Exception {
        insert("audio/mpeg", alpha.getPath(), "Alpha", 20, null);
        insert("audio/mpeg", "/sdcard/gone.mp3", "Gone", 10, null);
        MyDownloadingActivity activity = Robolectric.buildActivity(MyDownloadingActivity.class).setup().get();
        idle();
        tab(activity, 0).playLayoutButton.performClick();
        idle();
        assertEquals(1, MusicPlayer.getQueueSize());
        assertEquals(mediaId(alpha, "_id"), MusicPlayer.getCurrentAudioId());
    }

    @Test
    public void anEmptyMusicListWhoseRecommendationsCannotLoadShowsItsEmptyView() throws Exception {
        MyDownloadingActivity activity = Robolectric.buildActivity(MyDownloadingActivity.class).setup().get();
        DownloadedFragment music = tab(activity, 0);
        long end = System.currentTimeMillis() + 20000;
        while (music.recommendMusicLayout.getVisibility() == View.VISIBLE) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, music.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, music.musicEmptyLayout.getVisibility());
        assertEquals(app.getString(R.string.no_dled), music.musicEmptyTitle.getText().toString());
    }

    @Test
    public void aClosedDownloadManagerStopsWatchingTheDownloads() {
        Robolectric.buildActivity(MyDownloadingActivity.class).setup().destroy();
        for (ContentObserver observer : shadowOf(app.getContentResolver()).getContentObservers(DownloadContract.CONTENT_URI)) {
            assertFalse(observer instanceof DownloadsChangeObserver);
        }
    }
}
