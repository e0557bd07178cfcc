package com.music.playerclassic.media;

import android.content.Context;

import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.model.Folder;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The song list and the folder list over the stand-in media store: which files count as songs,
 * their order as the sort settings say, the folders that hold them and a folder's own songs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryFoldersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    private File music;
    private File bobs;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field prefs = AppPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        music = tmp.newFolder("Music");
        File ann = new File(music, "Ann");
        bobs = new File(music, "Bob's");
        MediaStoreHost.addSong(ann, "a1.mp3", "Bravo", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(ann, "a2.mp3", "Alpha", "Ann", "First", 2, 180000);
        MediaStoreHost.addSong(bobs, "b1.mp3", "Foxtrot", "Bob", "Second", 1, 240000);
        MediaStoreHost.addSong(bobs, "b2.mp3", "Charlie", "Bob", "Second", 2, 210000);
        MediaStoreHost.addSong(bobs, "b3.mp3", "Delta", "Bob", "Second", 3, 150000);
        MediaStoreHost.addSong(new File(bobs, "Live"), "l1.mp3", "Golf", "Bob", "Live", 1, 300000);
        // not songs: a voice memo, a ringtone, and a file under the size the list asks
        MediaStoreHost.addSong(ann, "memo.amr", "Memo", "Ann", "First", 3, 120000);
        MediaStoreHost.addSong(new File(music, "Ringtones"), "ring.mp3", "Ring", "Zed", "Tones", 1, 120000);
        File small = new File(music, "Small/tiny.mp3");
        small.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(small)) {
            out.write(new byte[1000]);
        }
        MediaStoreHost.install(music);
    }

    @Test
    public void allSongsLeaveOutNonMusicAndSmallFilesAndSortAsTheSettingSays() {
        AppPrefs.getInstance(context).saveString("song_sort_order", "title");
        assertEquals("[Alpha, Bravo, Charlie, Delta, Foxtrot, Golf]", titles(TrackQuery.getAllTracks(context)));

        AppPrefs.getInstance(context).saveString("song_sort_order", "album");
        List<String> albums = new ArrayList<>();
        for (Song s : TrackQuery.getAllTracks(context)) albums.add(s.albumName);
        assertEquals("[First, First, Live, Second, Second, Second]", albums.toString());
    }

    @Test
    public void foldersHoldingMusicSortByNameOrSongCountAndAFolderHasOnlyItsOwnSongs() {
        AppPrefs.getInstance(context).saveString("song_sort_order", "title");
        assertEquals("[Ann/2, Bob's/3, Live/1]", folders(SongIndexer.getFolders(context)));
        AppPrefs.getInstance(context).saveString("folder_sort_order", "folder_song_number");
        assertEquals("[Bob's/3, Ann/2, Live/1]", folders(SongIndexer.getFolders(context)));

        // the quote stays inside the query, and the subfolder's song is not the folder's own
        assertEquals("[Charlie, Delta, Foxtrot]", titles(TrackQuery.getTracksInFolder(context, bobs.getAbsolutePath())));
        assertEquals("[Golf]", titles(TrackQuery.getTracksInFolder(context, new File(bobs, "Live").getAbsolutePath())));
    }

    private static String titles(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song s : songs) out.add(s.title);
        return out.toString();
    }

    private static String folders(List<Folder> folders) {
        List<String> out = new ArrayList<>();
        for (Folder f : folders) out.add(f.title + "/" + f.songs.size());
        return out.toString();
    }
}
