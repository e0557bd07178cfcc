package com.music.playerclassic;

import android.content.Context;
import android.os.Looper;

import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.util.SortOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void smoke() throws Exception {
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "a.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "b.mp3", "Bravo", "Ann", "First", 2, 180000);
        assertEquals(2, MediaStoreHost.install(music));
        Context ctx = RuntimeEnvironment.getApplication();
        List<Album> albums = AlbumQuery.getAllAlbums(ctx);
        assertEquals(1, albums.size());
        List<Song> songs = SongLoader.getSongsForAlbum(ctx, albums.get(0).id);
        assertEquals("Alpha", songs.get(0).title);
        MediaStoreHost.startPlayback();
        assertNotNull(MusicPlayer.service);
        long[] ids = {songs.get(0).id, songs.get(1).id};
        MusicPlayer.playAll(ctx, ids, 1, albums.get(0).id, SortOrder.Album, false);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Bravo", MusicPlayer.getTrackName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("pos " + MusicPlayer.getPosition() + " dur " + MusicPlayer.getDuration());
    }
}
