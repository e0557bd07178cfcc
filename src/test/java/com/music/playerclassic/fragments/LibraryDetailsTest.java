package com.music.playerclassic.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.MusicService;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.AddSongsListActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import fm.last.api.ArtistInfoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail screens a library row opens (album, artist, folder, playlist), each listing its
 * songs and playing them shuffled; the playlist's song picker adds the chosen songs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryDetailsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(new File(music, "Ann"), "01.mp3", "Zulu", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(new File(music, "Bob"), "02.mp3", "Alpha", "Nina Lane", "Second", 1, 180000);
        MediaStoreHost.addSong(new File(music, "Bob"), "03.mp3", "Mike", "Nina Lane", "Second", 2, 240000);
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
    public void anAlbumRowOpensItsSongsWhichPlayShuffled() throws Exception {
        MainScreen.row(screen.tab(2), 1).performClick();
        screen.settle();
        AlbumDetailFragment album = (AlbumDetailFragment) screen.top();
        assertEquals("Second", album.albumTitle.getText().toString());
        assertEquals("[Alpha, Mike]", titles(album.songList));
        assertShufflePlays(album, "[Alpha, Mike]");
    }

    @Test
    public void anArtistRowOpensItsSongsUnderItsPictureFromTheArtistInfoService() throws Exception {
        File picture = tmp.newFile("large.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The client keeps each artist found for the app's run: a name no other test asks for.
        String artists = "{\"nina lane\": {\"name\": \"Nina Lane\", \"image\": [{\"#text\": \"\", \"size\": \"small\"},"
                + " {\"#text\": \"\", \"size\": \"medium\"}, {\"#text\": \"file://" + picture.getAbsolutePath()
                + "\", \"size\": \"large\"}]}}";
        ArtistInfoServer service = ArtistInfoServer.start(0, new ByteArrayInputStream(artists.getBytes("UTF-8")))
                .useAsService();
        try {
            MainScreen.row(screen.tab(3), 1).performClick();
            screen.settle();
            ArtistDetailFragment artist = (ArtistDetailFragment) screen.top();
            for (int i = 0; i < 30 && !artist.imageLoaded; i++) screen.settle();
            assertTrue("the artist's picture was loaded", artist.imageLoaded);
            assertNotNull(artist.coverImage.getDrawable());
            assertEquals("Nina Lane", artist.titleView.getText().toString());
            assertEquals("2 songs", artist.detailsView.getText().toString());
            assertShufflePlays(artist, "[Alpha, Mike]");
        } finally {
            service.stop();
            System.clearProperty("lastfmapi.baseUrl");
        }
    }

    @Test
    public void aFolderRowOpensTheFoldersSongsWhichPlayShuffled() throws Exception {
        MainScreen.row(screen.tab(4), 1).performClick();
        screen.settle();
        SongListFragment folder = (SongListFragment) screen.top();
        assertEquals("[Alpha/Nina Lane, Mike/Nina Lane]", MainScreen.rows(folder).toString());
        assertShufflePlays(folder, "[Alpha, Mike]");
    }

    @Test
    public void thePlaylistsSongPickerAddsTheChosenSongsToThePlaylist() throws Exception {
        List<Song> all = TrackQuery.getAllTracks(screen.activity);
        long id = MusicPlayer.createPlaylist(screen.activity, "Mix");
        MusicPlayer.addToPlaylist(screen.activity, new long[]{all.get(2).id}, id, null);
        Fragment playlists = screen.tab(0);
        ((PlaylistsFragment) playlists).reload();
        screen.settle();
        MainScreen.row(playlists, 0).performClick();
        screen.settle();
        PlaylistDetailFragment playlist = (PlaylistDetailFragment) screen.top();
        assertEquals("[Zulu]", titles(playlist.adapter.songs));

        playlist.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        Intent pick = shadowOf(screen.activity).getNextStartedActivity();
        AddSongsListActivity picker = Robolectric.buildActivity(AddSongsListActivity.class, pick).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) picker.findViewById(R.id.recyclerview);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("the songs already in the playlist are not offered", "[Alpha, Mike]", titles(picker.songs));
        TextView count = (TextView) picker.findViewById(R.id.add_song_title);
        TextView addAll = (TextView) picker.findViewById(R.id.add_all);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1 selected", count.getText().toString());
        addAll.performClick();
        assertEquals("2 selected", count.getText().toString());
        assertEquals("Select none", addAll.getText().toString());
        addAll.performClick();
        assertEquals("0 selected", count.getText().toString());
        assertFalse(picker.findViewById(R.id.btn_add_song).isEnabled());
        addAll.performClick();
        picker.findViewById(R.id.btn_add_song).performClick();
        assertTrue(picker.isFinishing());

        screen.settle();
        assertEquals("[Zulu, Alpha, Mike]", titles(playlist.adapter.songs));
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 100 && stored.size() < 3; i++) {
            Thread.sleep(10);
            stored = new ArrayList<>();
            for (Song s : PlaylistRepository.getSongsInPlaylist(screen.activity, id)) stored.add(s.title);
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Zulu", "Alpha", "Mike")), new HashSet<>(stored));
        assertShufflePlays(playlist, "[Alpha, Mike, Zulu]");
    }

    /** A detail page that is closed stops hearing the player; each open page hears it once. */
    @Test
    public void closedPagesNoLongerHearThePlayer() throws Exception {
        MusicPlayer.createPlaylist(screen.activity, "Mix");
        Fragment playlists = screen.tab(0);
        ((PlaylistsFragment) playlists).reload();
        screen.settle();
        MainScreen.row(playlists, 0).performClick();
        screen.settle();
        Fragment playlist = screen.top();
        screen.back();
        MainScreen.row(screen.tab(4), 1).performClick();
        screen.settle();
        Fragment folder = screen.top();
        screen.back();
        java.lang.reflect.Field field = com.music.playerclassic.activities.MusicBaseActivity.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(screen.activity);
        assertFalse(listeners.contains(playlist));
        assertFalse(listeners.contains(folder));
        assertEquals("each page hears the player once", new HashSet<>(listeners).size(), listeners.size());
    }

    /** The screen's shuffle button plays its songs (compared sorted by title) in shuffle mode. */
    private void assertShufflePlays(Fragment detail, String titles) throws Exception {
        MusicPlayer.setShuffleMode(MusicService.SHUFFLE_NONE);
        detail.getView().findViewById(R.id.song_shuffle_play_btn).performClick();
        screen.settle();
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(MusicService.SHUFFLE_NORMAL, MusicPlayer.getShuffleMode());
        List<String> queued = new ArrayList<>();
        for (Song s : com.music.playerclassic.media.SongLoader.getQueueSongs(screen.activity)) queued.add(s.title);
        java.util.Collections.sort(queued);
        assertEquals(titles, queued.toString());
    }

    private static String titles(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song s : songs) out.add(s.title);
        return out.toString();
    }
}
