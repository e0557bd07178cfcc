package com.music.playerclassic.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.fw.backend.ConfigServer;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.MainScreen;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.util.AppPrefs;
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

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as the drawer opens it: the start page, the lock-screen player and the
 * headphone pause are saved, the main screen opens on the start page, and the player reads the
 * last two when the screen goes off and when headphones are unplugged.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ConfigServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eachSettingIsSavedAndReadWhereThePlayerNeedsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        long album = AlbumQuery.getAllAlbums(context).get(0).id;
        MusicPlayer.playAll(context, new long[]{SongLoader.getSongsForAlbum(context, album).get(0).id}, 0, -1, SortOrder.NA, false);

        ListView list = open(context);
        // the start page: Artists
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        ListView pages = ((AlertDialog) ((ListPreference) list.getItemAtPosition(0)).getDialog()).getListView();
        pages.performItemClick(pages.getChildAt(3), 3, 3);
        idle();
        assertEquals("3", AppPrefs.getInstance(context).preferences.getString("start_page_preference", null));

        // the lock-screen player off: the screen going off while music plays opens nothing
        assertTrue(((CheckBoxPreference) list.getItemAtPosition(2)).isChecked());
        list.performItemClick(list.getChildAt(2), 2, 2);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // unplugged headphones pause only once the headphone pause is on
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertTrue(MusicPlayer.isPlaying());
        list.performItemClick(list.getChildAt(3), 3, 3);
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(MusicPlayer.isPlaying());

        // opened again, the screen shows what was saved
        list = open(context);
        assertEquals("3", ((ListPreference) list.getItemAtPosition(0)).getValue());
        assertFalse(((CheckBoxPreference) list.getItemAtPosition(2)).isChecked());
        assertTrue(((CheckBoxPreference) list.getItemAtPosition(3)).isChecked());
    }

    @Test
    public void theNextStartOpensTheChosenStartPageOrWithTheOptionOnThePageLeftLast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreHost.install(tmp.newFolder("Music"));
        ListView list = open(context);
        // Artists, and "Open the last page" off
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        ListView pages = ((AlertDialog) ((ListPreference) list.getItemAtPosition(0)).getDialog()).getListView();
        pages.performItemClick(pages.getChildAt(3), 3, 3);
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        MainScreen main = MainScreen.open();
        assertEquals(3, page(main));

        // with the option on, the page left last: Albums
        list = open(context);
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        ((ViewPager) main.pager.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        main.controller.pause().stop().destroy();
        main.settle();
        main.close();
        main = MainScreen.open();
        assertEquals(2, page(main));
        main.close();
    }

    private static int page(MainScreen main) {
        return ((ViewPager) main.pager.getView().findViewById(R.id.viewpager)).getCurrentItem();
    }

    private static ListView open(Context context) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(context, SettingsActivity.class).setAction("navigate_settings")).setup().get();
        idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
