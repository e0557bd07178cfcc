package com.music.playerclassic.nowplaying;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.MusicService;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.NowPlayingActivity;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.models.Album;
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
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The now-playing screen as Navigator.openNowPlaying opens it, over an album with its cover
 * image: the song, the covers, both play controls, the seek bar, the repeat cycle, the digit
 * clock, the ad over the cover, the queue sheet and back.
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ConfigServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void nowPlayingShowsAndControlsThePlayingSong() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Ann", "First", 2, 180000);
        MediaStoreHost.addSong(music, "03 Charlie.mp3", "Charlie", "Ann", "First", 3, 240000);
        try (FileOutputStream out = new FileOutputStream(new File(music, "folder.jpg"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        Album album = AlbumQuery.getAllAlbums(context).get(0);
        List<Song> songs = SongLoader.getSongsForAlbum(context, album.id);
        long[] ids = {songs.get(0).id, songs.get(1).id, songs.get(2).id};
        MusicPlayer.playAll(context, ids, 1, album.id, SortOrder.Album, false);

        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class,
                new Intent(context, NowPlayingActivity.class)).setup().get();
        NowPlayingFragment f = (NowPlayingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.currentCover != null && f.nextCover != null && f.previousCover != null
                && f.albumArt.getDrawable() != null && shadowOf(f.albumArt.getDrawable()).getCreatedFromResId() != R.drawable.img_cover_default_blur);
        assertEquals("Bravo", f.titleText.getText().toString());
        assertEquals("Ann", f.artistText.getText().toString());
        assertEquals("3:00", f.durationText.getText().toString());
        assertEquals(180000, f.seekBar.getMax());
        // the ad comes over the cover 2 s after it is ready
        idle(2600);
        assertEquals(View.VISIBLE, f.coverAdView.getVisibility());
        idle(1500); // past its exposure check

        // play/pause from the button and from the icon on the cover
        f.playPauseButton.performClick();
        assertFalse(f.playPauseButton.played);
        idle(300);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.drawable.ic_player_play, shadowOf(f.playPauseIcon.getDrawable()).getCreatedFromResId());
        f.playPauseIcon.performClick();
        idle(300);
        assertTrue(MusicPlayer.isPlaying());
        assertTrue(f.playPauseButton.played);

        // the seek bar and the digit clock follow the position; a drag seeks
        SeekBar.OnSeekBarChangeListener drag = shadowOf(f.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(f.seekBar);
        f.seekBar.setProgress(67000);
        drag.onStopTrackingTouch(f.seekBar);
        idle(700);
        long position = MusicPlayer.getPosition();
        assertTrue(position >= 67000 && position < 68000);
        assertEquals(position, f.seekBar.getProgress(), 100);
        assertEquals("1:07", f.positionText.getText().toString());
        assertArrayEquals(new int[]{1, 0, 7}, new int[]{f.digitCache[2], f.digitCache[3], f.digitCache[4]});

        // repeat all -> one -> shuffle -> all, each with its icon
        int[][] cycle = {{MusicService.REPEAT_CURRENT, R.drawable.repeat_one_bg},
                {MusicService.REPEAT_NONE, R.drawable.ic_player_shuffle}, {MusicService.REPEAT_ALL, R.drawable.repeat_all_bg}};
        for (int[] step : cycle) {
            f.repeatButton.performClick();
            assertEquals(step[0], MusicPlayer.getRepeatMode());
            assertEquals(step[1], shadowOf(f.repeatButton.getDrawable()).getCreatedFromResId());
        }
        assertEquals(MusicService.SHUFFLE_NONE, MusicPlayer.getShuffleMode());

        // the next song: the covers move over by one, the ad goes until it is shown again
        int shown = f.coverFlipper.getDisplayedChild();
        Bitmap next = f.nextCover;
        MusicPlayer.next();
        idle(10);
        assertEquals("Charlie", f.titleText.getText().toString());
        assertNotEquals(shown, f.coverFlipper.getDisplayedChild());
        assertSame(next, f.currentCover);
        assertEquals(View.GONE, f.coverAdView.getVisibility());
        idle(2600);
        assertEquals(View.VISIBLE, f.coverAdView.getVisibility());

        // the queue sheet, then back closes the screen sliding down
        f.bottomPanel.performClick();
        assertTrue(f.bottomSheetLayout.isSheetShowing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_out_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the background image work has delivered. */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertTrue(condition.holds());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
