package com.music.playerclassic.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.ls.mobilecharging.view.AdCardView;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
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
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music lock screen from the screen going off while music plays: over the keyguard, the
 * blurred album art, the clock on TIME_TICK, the delayed controls, the ad card, swipe to unlock,
 * and closing itself during a call.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenPlayerTest {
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
    public void theLockScreenPlaysFromTheKeyguardUntilUnlocked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Ann", "First", 2, 180000);
        MediaStoreHost.addSong(music, "03 Charlie.mp3", "Charlie", "Ann", "First", 3, 180000);
        try (FileOutputStream out = new FileOutputStream(new File(music, "folder.jpg"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        Album album = AlbumQuery.getAllAlbums(context).get(0);
        List<Song> songs = SongLoader.getSongsForAlbum(context, album.id);
        long[] ids = {songs.get(0).id, songs.get(1).id, songs.get(2).id};

        // the screen goes off: nothing while nothing plays, the lock screen while music plays
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertNull(app.getNextStartedActivity());
        MusicPlayer.playAll(context, ids, 1, album.id, SortOrder.Album, false);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        Intent started = app.getNextStartedActivity();
        assertEquals(LockScreenAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_SCREEN_OFF, started.getAction());

        LockScreenAdActivity lock = Robolectric.buildActivity(LockScreenAdActivity.class, started).setup().get();
        int flags = lock.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);
        for (int i = 0; i < 100 && !(lock.coverView.getDrawable() instanceof TransitionDrawable
                || lock.coverView.getDrawable() instanceof BitmapDrawable); i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertTrue("the album art, blurred", lock.coverView.getDrawable() instanceof TransitionDrawable
                || lock.coverView.getDrawable() instanceof BitmapDrawable);
        TextView title = (TextView) lock.findViewById(R.id.song_title);
        assertEquals("Bravo", title.getText().toString());

        // the clock and date are set again on each TIME_TICK
        TextView time = (TextView) lock.findViewById(R.id.time);
        TextView date = (TextView) lock.findViewById(R.id.date);
        time.setText("");
        date.setText("");
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(10);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("EEEE, MMMM dd").format(new Date()), date.getText().toString());

        // each control acts 200 ms after its tap
        lock.findViewById(R.id.playpause).performClick();
        idle(100);
        assertTrue(MusicPlayer.isPlaying());
        idle(150);
        assertFalse(MusicPlayer.isPlaying());
        lock.findViewById(R.id.next).performClick();
        idle(250);
        assertEquals("Charlie", title.getText().toString());
        lock.findViewById(R.id.previous).performClick();
        idle(250);
        assertEquals("Bravo", title.getText().toString());

        // the ad card of placement 1
        AdCardView card = (AdCardView) lock.adContainer.getChildAt(1);
        assertEquals(View.VISIBLE, lock.adContainer.getVisibility());
        assertEquals(lock.interstitialAd.getAdTitle(), card.getName().getText().toString());

        // a swipe to the right unlocks
        View decor = lock.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1500, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100 + i * 80, 1500, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 900, 1500, 0));
        for (int i = 0; i < 50 && !lock.isFinishing(); i++) {
            lock.getSwipeBackLayout().computeScroll();
            idle(16);
        }
        assertTrue(lock.isFinishing());

        // shown again during a call, it closes itself
        LockScreenAdActivity again = Robolectric.buildActivity(LockScreenAdActivity.class, started).setup().get();
        assertFalse(again.isFinishing());
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        LockScreenAdActivity inCall = Robolectric.buildActivity(LockScreenAdActivity.class, started).setup().get();
        assertTrue(inCall.isFinishing());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
