package com.music.playerclassic.dialog;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.MainScreen;
import com.music.playerclassic.media.PlaylistRepository;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The library's dialogs as the main screen opens them: create, rename and delete a playlist,
 * add a song to a playlist (or to a new one), confirm a song's deletion, and the about box.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryDialogsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File music;
    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02.mp3", "Bravo", "Ann", "First", 2, 180000);
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).saveString("song_sort_order", "title");
        screen = MainScreen.open();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void aPlaylistIsCreatedRenamedAndDeletedAfterConfirmationAndAnEmptyNameIsRefused() throws Exception {
        Fragment playlists = screen.tab(0);
        playlists.getView().findViewById(R.id.create_new_playlist).performClick();
        enter("  ");
        assertTrue(MainScreen.rows(playlists).isEmpty());
        playlists.getView().findViewById(R.id.create_new_playlist).performClick();
        enter("Road");
        assertEquals("[Road/0 songs]", MainScreen.rows(playlists).toString());

        screen.rowAction(playlists, 0, R.string.action_rename);
        assertEquals("Road", ((MaterialDialog) MainScreen.lastDialog()).getInputEditText().getText().toString());
        enter("");
        assertEquals("[Road/0 songs]", MainScreen.rows(playlists).toString());
        screen.rowAction(playlists, 0, R.string.action_rename);
        enter("Road trip");
        assertEquals("[Road trip/0 songs]", MainScreen.rows(playlists).toString());

        screen.rowAction(playlists, 0, R.string.action_delete);
        MaterialDialog confirm = (MaterialDialog) MainScreen.lastDialog();
        assertEquals("Delete this playlist?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.NEGATIVE).performClick();
        screen.settle();
        assertEquals(1, MainScreen.rows(playlists).size());
        screen.rowAction(playlists, 0, R.string.action_delete);
        ((MaterialDialog) MainScreen.lastDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        screen.settle();
        assertTrue(MainScreen.rows(playlists).isEmpty());
    }

    @Test
    public void aSongGoesToAChosenPlaylistOrToANewOne() throws Exception {
        long road = MusicPlayer.createPlaylist(screen.activity, "Road");
        Fragment songs = screen.tab(1);
        screen.rowAction(songs, 1, R.string.action_add_to_playlist);
        ListView choices = (ListView) MainScreen.lastDialog().findViewById(R.id.playlist_lv);
        assertEquals(2, choices.getAdapter().getCount());
        choices.performItemClick(null, 1, 0);
        assertEquals("[Bravo]", titles(road));

        screen.rowAction(songs, 0, R.string.action_add_to_playlist);
        choices = (ListView) MainScreen.lastDialog().findViewById(R.id.playlist_lv);
        assertEquals(screen.activity.getString(R.string.create_playlist_dialog_title),
                ((android.widget.TextView) choices.getAdapter().getView(0, null, choices)
                        .findViewById(R.id.add_playlist_item_title)).getText().toString());
        choices.performItemClick(null, 0, 0);
        enter("Mix");
        assertEquals("[Mix/1 song, Road/1 song]", MainScreen.rows(screen.tab(0)).toString());
    }

    @Test
    public void aSongIsDeletedOnlyAfterItsConfirmation() throws Exception {
        Fragment songs = screen.tab(1);
        screen.rowAction(songs, 0, R.string.action_delete);
        MaterialDialog confirm = (MaterialDialog) MainScreen.lastDialog();
        assertEquals("Delete this song?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.NEGATIVE).performClick();
        screen.settle();
        assertEquals(2, TrackQuery.getAllTracks(screen.activity).size());

        screen.rowAction(songs, 0, R.string.action_delete);
        ((MaterialDialog) MainScreen.lastDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        screen.settle();
        assertEquals("[Bravo/Ann]", MainScreen.rows(songs).toString());
        assertEquals(1, TrackQuery.getAllTracks(screen.activity).size());
        assertFalse(new File(music, "01.mp3").exists());
    }

    @Test
    public void theAboutBoxNamesTheAppAndItsVersion() {
        screen.activity.openDelayedNavigation();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        MaterialDialog about = (MaterialDialog) MainScreen.lastDialog();
        assertTrue(about.isShowing());
        assertEquals("Music Player 1.0", about.getTitleView().getText().toString());
        assertEquals("Music Player - Play and download music", about.getContentView().getText().toString());
    }

    private void enter(String name) throws Exception {
        MaterialDialog dialog = (MaterialDialog) MainScreen.lastDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        screen.settle();
    }

    private String titles(long playlistId) {
        List<String> out = new ArrayList<>();
        for (Song s : PlaylistRepository.getSongsInPlaylist(screen.activity, playlistId)) out.add(s.title);
        return out.toString();
    }
}
