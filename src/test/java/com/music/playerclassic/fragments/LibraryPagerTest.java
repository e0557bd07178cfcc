package com.music.playerclassic.fragments;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library pager of the main screen over a small media store: its five tabs, their sort
 * menus, the empty state and its scan button, and the rows' action menus.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File music;
    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        music = tmp.newFolder("Music");
        MediaStoreHost.startPlayback();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).saveString("song_sort_order", "title");
    }

    @After
    public void tearDown() {
        if (screen != null) screen.close();
    }

    private void openWithSongs() throws Exception {
        MediaStoreHost.addSong(new File(music, "Ann"), "01.mp3", "Zulu", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(new File(music, "Bob"), "02.mp3", "Alpha", "Bob", "Second", 1, 180000);
        MediaStoreHost.addSong(new File(music, "Bob"), "03.mp3", "Mike", "Bob", "Second", 2, 240000);
        MediaStoreHost.install(music);
        MusicPlayer.createPlaylist(RuntimeEnvironment.getApplication(), "Road");
        screen = MainScreen.open();
    }

    @Test
    public void theTabsListTheLibraryAndTheOpenTabIsSavedOnPause() throws Exception {
        openWithSongs();
        assertEquals("the songs tab opens first", 1, screen.pager.viewPager.getCurrentItem());
        assertEquals("[Road/0 songs]", MainScreen.rows(screen.tab(0)).toString());
        assertEquals("[Alpha/Bob, Mike/Bob, Zulu/Ann]", MainScreen.rows(screen.tab(1)).toString());
        assertEquals("[First/Ann - 1 song, Second/Bob - 2 songs]", MainScreen.rows(screen.tab(2)).toString());
        assertEquals("[Ann/1 song, Bob/2 songs]", MainScreen.rows(screen.tab(3)).toString());
        assertEquals("[Ann/1 song, Bob/2 songs]", MainScreen.rows(screen.tab(4)).toString());

        screen.tab(3);
        screen.controller.pause();
        screen.settle();
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(screen.activity).getInt("start_page_index", -1));
    }

    @Test
    public void eachTabSortsAsItsSortMenuSays() throws Exception {
        openWithSongs();
        assertEquals("[Zulu/Ann, Alpha/Bob, Mike/Bob]", sortBy(1, 2).toString());
        // by song count: the store's numsongs and number_of_tracks columns
        assertEquals("[Second/Bob - 2 songs, First/Ann - 1 song]", sortBy(2, 1).toString());
        assertEquals("[Bob/2 songs, Ann/1 song]", sortBy(3, 1).toString());
        assertEquals("[Bob/2 songs, Ann/1 song]", sortBy(4, 1).toString());
        assertEquals("[First/Ann - 1 song, Second/Bob - 2 songs]", sortBy(2, 0).toString());
    }

    private java.util.List<String> sortBy(int tab, int choice) throws Exception {
        Fragment fragment = screen.tab(tab);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort_by));
        MaterialDialog dialog = (MaterialDialog) MainScreen.lastDialog();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(choice).itemView.performClick();
        screen.settle();
        return MainScreen.rows(fragment);
    }

    @Test
    public void anEmptyLibraryShowsItsEmptyStateAndTheScanButtonReloads() throws Exception {
        MediaStoreHost.install(music);
        screen = MainScreen.open();
        MediaStoreHost.addSong(music, "01.mp3", "Zulu", "Ann", "First", 1, 200000);
        for (int tab = 1; tab <= 4; tab++) {
            Fragment fragment = screen.tab(tab);
            View empty = fragment.getView().findViewById(R.id.music_empty_layout);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertFalse(MainScreen.list(fragment).isShown());
        }
        MediaStoreHost.scan(music);
        for (int tab = 1; tab <= 4; tab++) {
            Fragment fragment = screen.tab(tab);
            fragment.getView().findViewById(R.id.music_empty_button).performClick();
            screen.settle();
            assertEquals(View.GONE, fragment.getView().findViewById(R.id.music_empty_layout).getVisibility());
            assertEquals(1, MainScreen.rows(fragment).size());
        }

        // the refresh item lists again what the store holds now
        TrackQuery.deleteTrack(screen.activity, TrackQuery.getAllTracks(screen.activity).get(0));
        Fragment albums = screen.tab(2);
        albums.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        screen.settle();
        assertEquals(View.VISIBLE, albums.getView().findViewById(R.id.music_empty_layout).getVisibility());
    }

    @Test
    public void aSongRowsMenuQueuesGoesToItsAlbumOrArtistAndShares() throws Exception {
        openWithSongs();
        Fragment songs = screen.tab(1);
        MainScreen.row(songs, 0).performClick();
        screen.settle();
        screen.rowAction(songs, 2, R.string.action_add_to_queue);
        assertEquals(4, MusicPlayer.getQueueSize());
        assertEquals("Zulu", TrackQuery.getAllTracks(screen.activity).get(2).title);
        assertEquals(TrackQuery.getAllTracks(screen.activity).get(2).id, MusicPlayer.getQueue()[3]);

        screen.rowAction(songs, 1, R.string.action_go_to_album);
        screen.settle();
        assertTrue(screen.top() instanceof AlbumDetailFragment);
        assertEquals("Second", ((AlbumDetailFragment) screen.top()).album.title);
        screen.back();
        screen.rowAction(songs, 2, R.string.action_go_to_artist);
        screen.settle();
        assertEquals("Ann", ((ArtistDetailFragment) screen.top()).artist.name);
        screen.back();

        screen.rowAction(songs, 2, R.string.action_share);
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Ann/01.mp3"));
    }

    @Test
    public void artistAndFolderRowMenusPlayAndAnArtistIsDeletedAfterConfirmation() throws Exception {
        openWithSongs();
        Fragment artists = screen.tab(3);
        screen.rowAction(artists, 1, R.string.action_play);
        assertEquals("Alpha", MusicPlayer.getTrackName());
        assertEquals(2, MusicPlayer.getQueueSize());
        Fragment folders = screen.tab(4);
        screen.rowAction(folders, 0, R.string.action_play);
        assertEquals("Zulu", MusicPlayer.getTrackName());
        assertEquals(1, MusicPlayer.getQueueSize());

        artists = screen.tab(3);
        screen.rowAction(artists, 1, R.string.action_delete);
        MaterialDialog confirm = (MaterialDialog) MainScreen.lastDialog();
        assertEquals(screen.activity.getString(R.string.delete_dialog_msg1), confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        screen.settle();
        assertEquals("[Ann/1 song]", MainScreen.rows(artists).toString());
        assertEquals(Arrays.asList("01.mp3"), Arrays.asList(new File(music, "Ann").list()));
        assertArrayEquals(new String[0], new File(music, "Bob").list());
    }
}
