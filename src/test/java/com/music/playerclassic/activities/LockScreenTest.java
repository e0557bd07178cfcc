package com.music.playerclassic.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.util.SortOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screen player shows the playing song, and the player's "meta changed" broadcast
 * brings it up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theLockScreenFollowsThePlayingSongThroughItsBroadcast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Bob", "Second", 1, 180000);
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        long alpha = 0, bravo = 0;
        for (Album album : AlbumQuery.getAllAlbums(context)) {
            for (Song song : SongLoader.getSongsForAlbum(context, album.id)) {
                if (song.title.equals("Alpha")) alpha = song.id;
                if (song.title.equals("Bravo")) bravo = song.id;
            }
        }
        MusicPlayer.playAll(context, new long[]{alpha, bravo}, 0, -1, SortOrder.NA, false);

        ActivityController<LockScreenAdActivity> controller =
                Robolectric.buildActivity(LockScreenAdActivity.class).setup();
        LockScreenAdActivity lock = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) lock.findViewById(R.id.song_title);
        TextView artist = (TextView) lock.findViewById(R.id.artist);
        assertEquals("Alpha", title.getText().toString());
        assertEquals("Ann", artist.getText().toString());

        // the next song starts; the player's broadcast reaches the lock screen
        MusicPlayer.next();
        context.sendBroadcast(new Intent("com.example.timber.metachanged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bravo", title.getText().toString());
        assertEquals("Bob", artist.getText().toString());
        controller.pause().stop().destroy();
    }
}
