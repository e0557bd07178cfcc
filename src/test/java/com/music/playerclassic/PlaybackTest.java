package com.music.playerclassic;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.PlaylistQuery;
import com.music.playerclassic.media.PlaylistRepository;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.models.Playlist;
import com.music.playerclassic.util.SortOrder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A small queue from the stand-in media store, played through MusicPlayer and the service as the
 * screens call them, with what the screens read back after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    private long[] ids;
    private long albumId;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Ann", "First", 2, 180000);
        MediaStoreHost.addSong(music, "03 Charlie.mp3", "Charlie", "Ann", "First", 3, 240000);
        MediaStoreHost.addSong(music, "04 Delta.mp3", "Delta", "Ann", "First", 4, 210000);
        assertEquals(4, MediaStoreHost.install(music));
        MediaStoreHost.startPlayback();
        assertNotNull(MusicPlayer.service);

        Album album = AlbumQuery.getAllAlbums(context).get(0);
        albumId = album.id;
        List<Song> songs = SongLoader.getSongsForAlbum(context, albumId);
        ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = songs.get(i).id;
    }

    @Test
    public void aQueuePlaysThroughMusicPlayerAndTheService() {
        MusicPlayer.setRepeatMode(MusicService.REPEAT_ALL);
        // play the album from its second song
        MusicPlayer.playAll(context, ids, 1, albumId, SortOrder.Album, false);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(ids[1], MusicPlayer.getCurrentAudioId());
        assertEquals("Bravo", MusicPlayer.getTrackName());
        assertEquals("Ann", MusicPlayer.getArtistName());
        assertEquals(albumId, MusicPlayer.getCurrentAlbumId());
        assertEquals(180000, MusicPlayer.getDuration());
        assertTrue(MusicPlayer.getPath().endsWith("02 Bravo.mp3"));
        assertEquals(4, MusicPlayer.getQueueSize());
        assertEquals(1, MusicPlayer.getQueuePosition());
        assertEquals(ids[2], MusicPlayer.getNextTrackId());
        assertEquals(ids[0], MusicPlayer.getPreviousTrackId());
        assertTrue(sentActions().contains(MusicService.META_CHANGED));
        assertTrue(sentActions().contains(MusicService.PLAYSTATE_CHANGED));
        assertTrue(sentActions().contains(MusicService.PLAYLIST_CHANGED));

        // time passes, then seek
        idle(5000);
        assertEquals(5000, MusicPlayer.getPosition());
        MusicPlayer.seekTo(60000);
        idle(0);
        assertEquals(60000, MusicPlayer.getPosition());

        // pause and play again
        MusicPlayer.togglePlayPause();
        assertFalse(MusicPlayer.isPlaying());
        idle(3000);
        assertEquals(60000, MusicPlayer.getPosition());
        MusicPlayer.togglePlayPause();
        assertTrue(MusicPlayer.isPlaying());

        // next and previous
        MusicPlayer.next();
        assertEquals("Charlie", MusicPlayer.getTrackName());
        assertEquals(0, MusicPlayer.getPosition());
        MusicPlayer.previous(context);
        assertEquals("Bravo", MusicPlayer.getTrackName());
        MusicPlayer.previous(context);
        MusicPlayer.previous(context);
        assertEquals("previous from the first goes round to the last", "Delta", MusicPlayer.getTrackName());

        // repeat: the button's cycle, and repeat one playing the same track again
        assertEquals(MusicService.REPEAT_ALL, MusicPlayer.getRepeatMode());
        MusicPlayer.cycleRepeatMode();
        assertEquals(MusicService.REPEAT_CURRENT, MusicPlayer.getRepeatMode());
        idle(210000 + 1000);
        assertEquals("Delta", MusicPlayer.getTrackName());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(1000, MusicPlayer.getPosition());
        MusicPlayer.cycleRepeatMode();
        assertEquals(MusicService.REPEAT_NONE, MusicPlayer.getRepeatMode());
        assertEquals(MusicService.SHUFFLE_NORMAL, MusicPlayer.getShuffleMode());

        // shuffle: every track once before any comes again
        Set<Long> heard = new HashSet<>();
        heard.add(MusicPlayer.getCurrentAudioId());
        for (int i = 0; i < 3; i++) {
            MusicPlayer.next();
            heard.add(MusicPlayer.getCurrentAudioId());
        }
        assertEquals(4, heard.size());
        MusicPlayer.cycleRepeatMode();
        assertEquals(MusicService.REPEAT_ALL, MusicPlayer.getRepeatMode());
        assertEquals(MusicService.SHUFFLE_NONE, MusicPlayer.getShuffleMode());

        // remove the playing track: the next one plays in its place
        MusicPlayer.setQueuePosition(2);
        assertEquals("Charlie", MusicPlayer.getTrackName());
        MusicPlayer.removeTrack(ids[2]);
        assertEquals(3, MusicPlayer.getQueueSize());
        assertEquals("Delta", MusicPlayer.getTrackName());
        assertEquals(2, MusicPlayer.getQueuePosition());
        assertTrue(MusicPlayer.isPlaying());

        // play next and add to queue
        MusicPlayer.playNext(context, new long[]{ids[2]}, SortOrder.NA);
        MusicPlayer.addToQueue(context, new long[]{ids[0]}, SortOrder.NA);
        assertEquals(ids[2], MusicPlayer.getNextTrackId());
        assertEquals(5, MusicPlayer.getQueueSize());
        assertEquals(ids[0], MusicPlayer.getQueue()[4]);
        List<String> titles = new ArrayList<>();
        for (Song song : SongLoader.getQueueSongs(context)) titles.add(song.title);
        assertEquals("[Alpha, Bravo, Delta, Charlie, Alpha]", titles.toString());

        // clear
        MusicPlayer.clearQueue();
        assertEquals(0, MusicPlayer.getQueueSize());
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(-1, MusicPlayer.getCurrentAudioId());
    }

    @Test
    public void aPlaylistIsCreatedFilledRenamedAndDeleted() {
        long playlistId = MusicPlayer.createPlaylist(context, "Road");
        assertTrue(playlistId > 0);
        assertEquals(-1, MusicPlayer.createPlaylist(context, "Road"));
        assertEquals("[Road:0]", describe(PlaylistQuery.getPlaylists(context)));

        final int[] done = {0};
        MusicPlayer.addToPlaylist(context, new long[]{ids[3], ids[0]}, playlistId, new ActionCallback() {
            @Override
            public void onComplete() {
                done[0]++;
            }
        });
        MusicPlayer.addToPlaylist(context, new long[]{ids[1]}, playlistId, null);
        assertEquals(1, done[0]);
        assertEquals("[Road:3]", describe(PlaylistQuery.getPlaylists(context)));
        List<String> titles = new ArrayList<>();
        for (Song song : PlaylistRepository.getSongsInPlaylist(context, playlistId)) titles.add(song.title);
        assertEquals("[Delta, Alpha, Bravo]", titles.toString());

        assertEquals(1, MusicPlayer.renamePlaylist(context, playlistId, "Road trip"));
        assertEquals("[Road trip:3]", describe(PlaylistQuery.getPlaylists(context)));

        // the playlist plays as a queue
        long[] members = new long[3];
        List<Song> songs = PlaylistRepository.getSongsInPlaylist(context, playlistId);
        for (int i = 0; i < 3; i++) members[i] = songs.get(i).id;
        MusicPlayer.playAll(context, members, 0, playlistId, SortOrder.Playlist, false);
        assertEquals("Delta", MusicPlayer.getTrackName());
        assertEquals(SortOrder.Playlist.typeId, mediaTypeAt(0));

        assertEquals(1, MusicPlayer.deletePlaylist(context, playlistId));
        assertEquals(0, MusicPlayer.deletePlaylist(context, playlistId));
        assertTrue(PlaylistQuery.getPlaylists(context).isEmpty());
        assertTrue(PlaylistRepository.getSongsInPlaylist(context, playlistId).isEmpty());
    }

    private static int mediaTypeAt(int position) {
        try {
            return MusicPlayer.service.getMediaTypeAt(position);
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    private static String describe(List<Playlist> playlists) {
        List<String> out = new ArrayList<>();
        for (Playlist p : playlists) out.add(p.name + ":" + p.songCount);
        return out.toString();
    }

    private Set<String> sentActions() {
        Set<String> actions = new HashSet<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
