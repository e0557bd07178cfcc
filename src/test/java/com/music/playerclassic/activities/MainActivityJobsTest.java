package com.music.playerclassic.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fw.backend.ConfigServer;
import com.fw.basemodules.activity.NotifyFBAdDialogNoPadding;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.fetcher.AdGroupFetcher;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.AlbumDetailFragment;
import com.music.playerclassic.fragments.ArtistDetailFragment;
import com.music.playerclassic.fragments.MainPagerFragment;
import com.music.playerclassic.fragments.PlaylistsFragment;
import com.music.playerclassic.fragments.QuickControlsFragment;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.model.BalloonItem;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.util.AboutDialogFragment;
import com.music.playerclassic.util.Navigator;
import com.music.playerclassic.util.SortOrder;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs as a user runs them: the drawer, the options menu with the egg, the
 * intents it is opened with and the quick controls.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer backend;
    private File bravo;

    @Before
    public void setUp() throws Exception {
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("me.net.baseUrl");
    }

    private void withSongs() throws Exception {
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        bravo = MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Bob", "Second", 1, 180000);
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
    }

    private static MainActivity open(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private MainActivity open(Intent intent) {
        return open(Robolectric.buildActivity(MainActivity.class, intent));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Menu optionsMenu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    /** The drawer slides frame by frame, as a display draws it. */
    private static void slide(MainActivity main) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void theDrawerItemsOpenTheirPages() throws Exception {
        MainActivity main = open(new Intent(app, MainActivity.class));
        Fragment library = shown(main);
        // the toolbar's home button opens the drawer over the library
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        slide(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        View drawer = main.getSupportFragmentManager().findFragmentById(R.id.sliding_menu_fragment).getView();

        drawer.findViewById(R.id.slide_menu_item_dl).performClick();
        assertEquals(MyDownloadingActivity.class.getName(), nextStarted(main));
        drawer.findViewById(R.id.slide_menu_item_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("navigate_settings", settings.getAction());
        // "now playing" shares the app's store link through a chooser
        drawer.findViewById(R.id.slide_menu_item_nowplaying).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));
        drawer.findViewById(R.id.slide_menu_item_feedback).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        TextView website = (TextView) drawer.findViewById(R.id.official_website);
        assertEquals(View.VISIBLE, website.getVisibility());
        website.performClick();
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://" + website.getText(), site.getDataString());

        // about: the drawer closes, the dialog follows
        drawer.findViewById(R.id.slide_menu_item_about).performClick();
        slide(main);
        assertFalse(main.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dialog_about") instanceof AboutDialogFragment);

        // library: a fresh library page
        drawer.findViewById(R.id.slide_menu_item_library).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(main) instanceof MainPagerFragment);
        assertNotSame(library, shown(main));
    }

    @Test
    public void theMenuOpensSearchTheEqualizerAndTheBrowser() throws Exception {
        // a device with an equalizer panel
        ComponentName panel = new ComponentName("com.example.eq", "com.example.eq.Panel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(panel);
        IntentFilter filter = new IntentFilter(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(panel, filter);
        MainActivity main = open(new Intent(app, MainActivity.class));
        Menu menu = optionsMenu(main);

        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.action_search)));
        assertEquals(SearchActivity.class.getName(), nextStarted(main));
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.action_equalizer)));
        IntentForResult equalizer = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, equalizer.intent.getAction());
        assertEquals(666, equalizer.requestCode);
        assertTrue(menu.findItem(R.id.action_browser_ty).isVisible());
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.action_browser_ty)));
        assertEquals(BrowserFragmentActivity.class.getName(), nextStarted(main));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private MainActivity tapTheEggAndWatchTheBalloons() {
        MainActivity main = open(new Intent(app, MainActivity.class));
        View egg = optionsMenu(main).findItem(R.id.action_egg).getActionView();
        assertTrue(optionsMenu(main).findItem(R.id.action_egg).isVisible());
        egg.performClick();
        assertTrue(main.balloonsView.showing);
        // balloons rise for 5 s; the show ends after 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.balloonsView.getVisibility());
        return main;
    }

    @Test
    public void aCaughtBalloonShowsTheEggsAd() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        new AdGroupFetcher(app).enable(AdConfigLoader.GROUPS_MODULE);
        MainActivity main = tapTheEggAndWatchTheBalloons();
        // the egg's ad (placement 7), asked for when the screen opened, arrives
        AdManager ads = AdManager.getInstance(app);
        for (int i = 0; i < 100 && ads.getPrimaryItem(7) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BalloonItem balloon = main.balloonsView.balloonList.get(0);
        main.balloonsView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                balloon.x + 5, balloon.y + 5, 0));
        assertFalse(main.balloonsView.showing);
        assertEquals(NotifyFBAdDialogNoPadding.class.getName(), nextStarted(main));
        NativeAd ad = NotifyFBAdDialogNoPadding.pendingAd;
        assertEquals("egg_native title", ad.getAdTitle());
    }

    @Test
    public void balloonsEndingWithoutAnAdShowTheFailureDialog() throws Exception {
        // no backend and no config kept from before: placement 7 serves no ad
        System.setProperty("me.net.baseUrl", "http://127.0.0.1:9");
        new AdGroupFetcher(app).disable(AdConfigLoader.GROUPS_MODULE);
        MainActivity main = tapTheEggAndWatchTheBalloons();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(nextStarted(main));
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        assertTrue(shows(failure.getWindow().getDecorView(), app.getString(R.string.egg_failure_text)));
    }

    @Test
    public void theNavigateIntentsOpenTheirPages() throws Exception {
        withSongs();
        Album album = AlbumQuery.getAllAlbums(app).get(0);
        MainActivity library = open(new Intent(app, MainActivity.class).setAction("navigate_library"));
        assertTrue(shown(library) instanceof MainPagerFragment);

        // from another screen (search) the album page opens in a new main screen, over the library
        Navigator.openAlbum(library, album.id);
        Intent albumIntent = shadowOf(library).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, albumIntent);
        MainActivity main = open(controller);
        assertTrue(shown(main) instanceof AlbumDetailFragment);
        assertEquals(album.id, shown(main).getArguments().getLong("album_id"));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MainPagerFragment);

        // while the main screen is on top, the artist page comes through onNewIntent
        Navigator.openArtist(main, album.artistId);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ArtistDetailFragment);

        controller.newIntent(new Intent(app, MainActivity.class).setAction("navigate_playlist"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PlaylistsFragment);
        MainActivity playlists = open(new Intent(app, MainActivity.class).setAction("navigate_playlist"));
        assertTrue(shown(playlists) instanceof PlaylistsFragment);

        MainActivity nowPlaying = open(new Intent(app, MainActivity.class).setAction("navigate_nowplaying"));
        assertTrue(shown(nowPlaying) instanceof MainPagerFragment);
        assertEquals(NowPlayingActivity.class.getName(), nextStarted(nowPlaying));
    }

    private long[] songIds() {
        long[] ids = new long[2];
        List<Song> songs = SongLoader.getSongsForAlbum(app, AlbumQuery.getAllAlbums(app).get(0).id);
        songs.addAll(SongLoader.getSongsForAlbum(app, AlbumQuery.getAllAlbums(app).get(1).id));
        for (Song song : songs) {
            ids[song.title.equals("Alpha") ? 0 : 1] = song.id;
        }
        return ids;
    }

    @Test
    public void anAudioFileOpenedFromOutsideReplacesTheQueueAndPlays() throws Exception {
        withSongs();
        MusicPlayer.playAll(app, songIds(), 0, -1, SortOrder.NA, false);
        assertEquals(2, MusicPlayer.getQueueSize());

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(bravo), "audio/mpeg")
                .setClass(app, MainActivity.class);
        MainActivity main = open(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, MusicPlayer.getQueueSize());
        assertEquals("Bravo", MusicPlayer.getTrackName());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(NowPlayingActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void sharedTextOpensTheBrowser() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://video.example/watch").setClass(app, MainActivity.class);
        MainActivity main = open(send);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserFragmentActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://video.example/watch", browser.getStringExtra("url"));
    }

    @Test
    public void theQuickControlsShowThePlayingSongAndOpenNowPlaying() throws Exception {
        withSongs();
        MusicPlayer.playAll(app, songIds(), 0, -1, SortOrder.NA, false);
        MainActivity main = open(new Intent(app, MainActivity.class));
        View bar = main.findViewById(R.id.quickcontrols_container);
        assertEquals("Alpha", ((TextView) bar.findViewById(R.id.quick_controls_title)).getText().toString());
        assertEquals("Ann", ((TextView) bar.findViewById(R.id.quick_controls_artist)).getText().toString());

        bar.findViewById(R.id.quick_controls_play_pause).performClick();
        assertFalse(MusicPlayer.isPlaying());
        bar.findViewById(R.id.quick_controls_next).performClick();
        assertEquals("Bravo", MusicPlayer.getTrackName());
        app.sendBroadcast(new Intent("com.example.timber.metachanged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bravo", ((TextView) bar.findViewById(R.id.quick_controls_title)).getText().toString());

        QuickControlsFragment.controlsView.performClick();
        assertEquals(NowPlayingActivity.class.getName(), nextStarted(main));
    }
}
