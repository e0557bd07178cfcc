package com.music.playerclassic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.Looper;

import com.android.providers.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the media store under Robolectric, for the tests and the start command:
 * registers the stand-in provider (MediaStoreProvider, authority "media"), gives the host's
 * MediaMetadataRetriever and MediaPlayer what they know of each audio file, and indexes a folder.
 */
public final class MediaStoreHost {
    /** Bytes of a written song: over the 512000 that the song list asks of a file. */
    public static final int SONG_BYTES = 520000;
    private static final Set<String> described = new HashSet<>();

    /**
     * Writes a song file (any bytes) into folder and registers its tags for the media scanner and
     * its length for the MediaPlayer.
     */
    public static File addSong(File folder, String fileName, String title, String artist, String album,
                               int track, int durationMs) throws IOException {
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[SONG_BYTES]);
        }
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER,
                String.valueOf(track));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(durationMs));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        described.add(path);
        return file;
    }

    /**
     * Registers the stand-in media store and indexes the audio files under folder. A file that
     * addSong did not describe (as for the start command's folder) gets, for the scanner and the
     * player, a length estimated from its size at 128 kbit/s; its title comes from its name.
     * Returns the number of audio files indexed.
     */
    public static int install(File folder) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        describeOthers(folder);
        return scan(folder);
    }

    /** Indexes folder again, as after files were added or removed. */
    public static int scan(File folder) {
        Context context = RuntimeEnvironment.getApplication();
        return MediaStoreProvider.scan(context, folder);
    }

    private static void describeOthers(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                describeOthers(child);
                continue;
            }
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (!(name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".ogg") || name.endsWith(".flac")
                    || name.endsWith(".wav") || name.endsWith(".aac"))) continue;
            String path = child.getAbsolutePath();
            if (described.contains(path)) continue;
            int durationMs = (int) Math.max(1000, child.length() * 8 / 128);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(durationMs));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            described.add(path);
        }
    }

    /**
     * Creates the playback service and lets a binding to it connect, as the host does, then binds
     * through MusicPlayer.bindToService. The app's singletons from an earlier test are dropped
     * first. Returns the service's controller (to stop or restart it); the token is in
     * lastToken.
     */
    public static ServiceController<MusicService> startPlayback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Field prefs = com.music.playerclassic.util.AppPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        MusicPlayer.service = null;
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        IBinder binder = controller.get().onBind(new Intent(app, MusicService.class));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), binder);
        lastToken = MusicPlayer.bindToService(app, null);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static PlaybackController lastToken;
}
