package com.music.playerclassic;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;

import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the play queue rests on: where queued tracks go, what plays at the end of a track,
 * shuffle, removing and moving, what survives a restart, and the binder's wire format.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayQueueRulesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    private File music;
    private ServiceController<MusicService> controller;
    /** Alpha, Bravo, Charlie, Delta, Echo: each 100 s. */
    private long[] ids;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        music = tmp.newFolder("Music");
        String[] titles = {"Alpha", "Bravo", "Charlie", "Delta", "Echo"};
        for (int i = 0; i < titles.length; i++) {
            MediaStoreHost.addSong(music, i + ".mp3", titles[i], "Ann", "First", i + 1, 100000);
        }
        MediaStoreHost.install(music);
        controller = MediaStoreHost.startPlayback();
        List<Song> songs = SongLoader.getSongsForAlbum(context, AlbumQuery.getAllAlbums(context).get(0).id);
        ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = songs.get(i).id;
        MusicPlayer.setRepeatMode(MusicService.REPEAT_ALL);
        MusicPlayer.setShuffleMode(MusicService.SHUFFLE_NONE);
    }

    @Test
    public void playNextGoesRightAfterTheCurrentTrackAndAddToQueueGoesLast() {
        MusicPlayer.playAll(context, new long[]{ids[0], ids[1], ids[2]}, 1, -1, SortOrder.NA, false);
        MusicPlayer.playNext(context, new long[]{ids[3], ids[4]}, SortOrder.NA);
        MusicPlayer.addToQueue(context, new long[]{ids[0]}, SortOrder.NA);
        assertArrayEquals(new long[]{ids[0], ids[1], ids[3], ids[4], ids[2], ids[0]}, MusicPlayer.getQueue());
        assertEquals(1, MusicPlayer.getQueuePosition());
        assertEquals(ids[1], MusicPlayer.getCurrentAudioId());
        assertTrue(MusicPlayer.isPlaying());
        MusicPlayer.next();
        assertEquals(ids[3], MusicPlayer.getCurrentAudioId());
    }

    @Test
    public void queuingIntoAnEmptyQueueStartsIt() {
        MusicPlayer.addToQueue(context, new long[]{ids[2], ids[3]}, SortOrder.NA);
        assertEquals(0, MusicPlayer.getQueuePosition());
        assertEquals("Charlie", MusicPlayer.getTrackName());
    }

    @Test
    public void theEndOfATrackFollowsTheRepeatMode() {
        MusicPlayer.playAll(context, new long[]{ids[0], ids[1], ids[2]}, 2, -1, SortOrder.NA, false);
        // repeat all: after the last track the first one plays
        idle(100500);
        assertEquals("Alpha", MusicPlayer.getTrackName());
        assertTrue(MusicPlayer.isPlaying());
        // repeat one: the same track again
        MusicPlayer.setRepeatMode(MusicService.REPEAT_CURRENT);
        idle(100000);
        assertEquals("Alpha", MusicPlayer.getTrackName());
        assertTrue(MusicPlayer.isPlaying());
        // no repeat: on to the end, then back to the first track, stopped
        MusicPlayer.setRepeatMode(MusicService.REPEAT_NONE);
        idle(100000);
        assertEquals("Bravo", MusicPlayer.getTrackName());
        idle(200000);
        assertEquals("Alpha", MusicPlayer.getTrackName());
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(0, MusicPlayer.getPosition());
    }

    @Test
    public void shuffleStartsFromTheCurrentTrackAndPlaysEachOnce() throws RemoteException {
        MusicPlayer.playAll(context, ids, 3, -1, SortOrder.NA, false);
        MusicPlayer.setShuffleMode(MusicService.SHUFFLE_NORMAL);
        int[] order = MusicPlayer.service.getShuffleOrder();
        assertEquals(3, order[0]);
        int[] sorted = order.clone();
        Arrays.sort(sorted);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, sorted);
        for (int i = 1; i < order.length; i++) {
            MusicPlayer.next();
            assertEquals(order[i], MusicPlayer.getQueuePosition());
        }
        MusicPlayer.setShuffleMode(MusicService.SHUFFLE_NONE);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, MusicPlayer.service.getShuffleOrder());
        assertArrayEquals("shuffle leaves the queue itself as it was", ids, MusicPlayer.getQueue());

        // playing a list with forceShuffle switches shuffle on and starts anywhere in it
        MusicPlayer.playAll(context, ids, 0, -1, SortOrder.NA, true);
        assertEquals(MusicService.SHUFFLE_NORMAL, MusicPlayer.getShuffleMode());
        assertEquals(MusicPlayer.getQueuePosition(), MusicPlayer.service.getShuffleOrder()[0]);
    }

    @Test
    public void removingTheCurrentTrackPlaysTheNextAndAnEmptiedQueueStops() {
        MusicPlayer.playAll(context, new long[]{ids[0], ids[1], ids[2]}, 1, -1, SortOrder.NA, false);
        MusicPlayer.removeTrack(ids[0]);
        assertEquals("removing an earlier track keeps the current one", "Bravo", MusicPlayer.getTrackName());
        assertEquals(0, MusicPlayer.getQueuePosition());
        MusicPlayer.removeTrack(ids[1]);
        assertEquals("Charlie", MusicPlayer.getTrackName());
        assertTrue(MusicPlayer.isPlaying());
        MusicPlayer.removeTrack(ids[2]);
        assertEquals(0, MusicPlayer.getQueueSize());
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(null, MusicPlayer.getTrackName());
    }

    @Test
    public void movingTracksKeepsTheCurrentOneCurrent() throws RemoteException {
        MusicPlayer.playAll(context, new long[]{ids[0], ids[1], ids[2], ids[3]}, 1, -1, SortOrder.NA, false);
        MusicPlayer.service.moveTrack(3, 0);
        assertArrayEquals(new long[]{ids[3], ids[0], ids[1], ids[2]}, MusicPlayer.getQueue());
        assertEquals(2, MusicPlayer.getQueuePosition());
        MusicPlayer.service.moveTrack(2, 3);
        assertEquals(3, MusicPlayer.getQueuePosition());
        assertEquals("Bravo", MusicPlayer.getTrackName());
        MusicPlayer.previous(context);
        assertEquals("without shuffle the moved queue plays in its new order", "Charlie", MusicPlayer.getTrackName());
    }

    @Test
    public void theQueueAndPositionsSurviveARestartOfTheService() {
        MusicPlayer.playAll(context, new long[]{ids[4], ids[2], ids[0]}, 1, -1, SortOrder.NA, false);
        MusicPlayer.setRepeatMode(MusicService.REPEAT_CURRENT);
        idle(30000);
        MusicPlayer.togglePlayPause();
        MusicPlayer.unbindFromService(MediaStoreHost.lastToken);
        controller.destroy();

        ServiceController<MusicService> again = controller = startAgain();
        assertArrayEquals(new long[]{ids[4], ids[2], ids[0]}, MusicPlayer.getQueue());
        assertEquals(1, MusicPlayer.getQueuePosition());
        assertEquals("Charlie", MusicPlayer.getTrackName());
        assertEquals(30000, MusicPlayer.getPosition());
        assertEquals(MusicService.REPEAT_CURRENT, MusicPlayer.getRepeatMode());
        assertFalse(MusicPlayer.isPlaying());
        MusicPlayer.togglePlayPause();
        idle(1000);
        assertEquals(31000, MusicPlayer.getPosition());
        again.destroy();
    }

    @Test
    public void aTrackTheStoreLosesLeavesTheQueueAndAnUnplayableOneReportsAnError() throws Exception {
        MusicPlayer.playAll(context, new long[]{ids[0], ids[1], ids[2]}, 0, -1, SortOrder.NA, false);
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=" + ids[1], null);
        idle(0);
        assertArrayEquals(new long[]{ids[0], ids[2]}, MusicPlayer.getQueue());
        assertTrue(sent(MusicService.REFRESH));

        // a file the player cannot open (no media info for the host's player)
        File broken = new File(music, "broken.mp3");
        new java.io.FileOutputStream(broken).close();
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(broken.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_TITLE, "Broken");
        MediaStoreHost.scan(music);
        idle(0);
        MusicPlayer.openFile(broken.getAbsolutePath());
        assertTrue(sent(MusicService.TRACK_ERROR));
        assertFalse(MusicPlayer.isPlaying());
    }

    @Test
    public void anOpenedFileIsLoadedPausedAndPlaysOnTheToggle() throws Exception {
        // as MainActivity does for a VIEW intent on an audio file
        MusicPlayer.playAll(context, ids, 0, -1, SortOrder.NA, false);
        MusicPlayer.clearQueue();
        MusicPlayer.openFile(new File(music, "2.mp3").getAbsolutePath());
        assertFalse(MusicPlayer.isPlaying());
        assertArrayEquals(new long[]{ids[2]}, MusicPlayer.getQueue());
        MusicPlayer.togglePlayPause();
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Charlie", MusicPlayer.getTrackName());

        // a file the media store does not list plays under its file name
        File outside = MediaStoreHost.addSong(tmp.newFolder("Downloads"), "Live take.mp3", "x", "y", "z", 1, 50000);
        MusicPlayer.openFile(outside.getAbsolutePath());
        MusicPlayer.togglePlayPause();
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Live take", MusicPlayer.getTrackName());
        assertEquals(-1, MusicPlayer.getCurrentAudioId());
        assertEquals(50000, MusicPlayer.getDuration());
    }

    @Test
    public void theProxyWritesEachCallAsTheStubReadsIt() throws RemoteException {
        ITimberService remote = new TimberServiceProxy(MusicPlayer.service.asBinder());
        remote.openQueue(new long[]{ids[0], ids[1], ids[2]}, 1, 7L, SortOrder.Album.typeId);
        remote.play();
        assertTrue(remote.isPlaying());
        assertEquals(ids[1], remote.getTrackId());
        assertEquals("Bravo", remote.getTrackName());
        assertEquals("Ann", remote.getArtistName());
        assertEquals("First", remote.getAlbumName());
        assertArrayEquals(new long[]{ids[0], ids[1], ids[2]}, remote.getQueue());
        assertEquals(ids[1], remote.getCurrentTrack().id);
        assertEquals(7L, remote.getTrackAt(2).sourceId);
        assertEquals(SortOrder.Album.typeId, remote.getMediaTypeAt(0));
        assertEquals(null, remote.getTrackAt(9));
        assertTrue(remote.enqueueAt(ids[4], 0));
        assertFalse(remote.enqueueAt(ids[4], 99));
        assertEquals(0, remote.indexOfId(ids[4]));
        assertEquals(2, remote.getQueuePosition());
        assertEquals(4, remote.getQueueSize());
        assertEquals(ids[2], remote.getNextTrackId());
        assertEquals(1, remote.getNextPosition(2, -1));
        remote.setRepeat(false);
        assertEquals(MusicService.REPEAT_NONE, remote.getShuffleState());
        remote.setShuffle(true);
        assertEquals(MusicService.SHUFFLE_NORMAL, remote.getShuffleMode());
        assertEquals(4, remote.getShuffleOrder().length);
        remote.setShuffle(false);
        assertEquals(42000, remote.seekTo(42000));
        remote.pause();
        assertEquals(MusicService.STATE_PAUSED, remote.getPlaybackState());
        assertEquals(100000, remote.getDuration());
        remote.setQueuePosition(3);
        assertEquals(ids[2], remote.getTrackId());
        remote.removeTrackAt(3);
        assertEquals(3, remote.getQueueSize());
    }

    private ServiceController<MusicService> startAgain() {
        try {
            return MediaStoreHost.startPlayback();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
