package com.music.playerclassic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.MediaStore;

import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.media.ArtistSongLoader;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

import java.util.Arrays;
import java.util.List;

/**
 * The screens' way to the playback service: static calls that go to the bound service (and do
 * nothing, or answer a default, while none is bound), plus the playlist work on the media store.
 */
public final class MusicPlayer {
    /** The bound service; set when a binding made by bindToService connects. */
    public static ITimberService service;
    private static int bindings;
    private static Context appContext;
    private static long updateTime;

    /**
     * Starts the playback service and binds to it. The callback hears of the connection after
     * service is set. Returns the token for unbindFromService, or null when the binding failed.
     */
    public static PlaybackController bindToService(Context context, ServiceConnection callback) {
        Context base = context;
        if (context instanceof Activity && ((Activity) context).getParent() != null) {
            base = ((Activity) context).getParent();
        }
        ContextWrapper wrapper = new ContextWrapper(base);
        appContext = context.getApplicationContext();
        wrapper.startService(new Intent(wrapper, MusicService.class));
        ServiceConnection connection = new Connection(callback);
        if (wrapper.bindService(new Intent().setClass(wrapper, MusicService.class), connection, 0)) {
            bindings++;
            return new PlaybackController(wrapper, connection);
        }
        return null;
    }

    /** Undoes a binding; once the last one is gone, service is null. */
    public static void unbindFromService(PlaybackController token) {
        if (token == null) return;
        token.context.unbindService(token.connection);
        if (--bindings <= 0) {
            bindings = 0;
            service = null;
        }
    }

    private static final class Connection implements ServiceConnection {
        private final ServiceConnection callback;

        Connection(ServiceConnection callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = TimberServiceStub.asInterface(binder);
            if (callback != null) callback.onServiceConnected(name, binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (callback != null) callback.onServiceDisconnected(name);
            service = null;
        }
    }

    // ---- what plays ----

    /**
     * Plays the tracks from position, as a list from the given source. With forceShuffle the
     * queue is shuffled and starts at a random track. When the same list is already queued at
     * that position, playback just goes on.
     */
    public static void playAll(Context context, long[] list, int position, long sourceId, SortOrder sourceType,
                               boolean forceShuffle) {
        if (list == null || list.length == 0 || service == null) return;
        try {
            if (forceShuffle) {
                service.setShuffle(true);
                position = -1;
            } else if (position < 0 || position >= list.length) {
                position = 0;
            }
            if (!forceShuffle && service.getQueuePosition() == position
                    && service.getTrackId() == list[position] && Arrays.equals(list, service.getQueue())) {
                service.play();
                return;
            }
            service.openQueue(list, position, sourceId, sourceType.typeId);
            service.play();
            updateTime = System.currentTimeMillis();
        } catch (RemoteException ignored) {
        }
    }

    /** Plays the songs in a shuffled order (in their order without forceShuffle). */
    public static void shuffleAll(Context context, List<Song> songs, boolean forceShuffle) {
        if (songs == null) return;
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = songs.get(i).id;
        playAll(context, ids, forceShuffle ? -1 : 0, -1, SortOrder.NA, forceShuffle);
    }

    /** Plays every song of the artist, as playAll does. */
    public static void playArtist(Context context, long artistId, boolean forceShuffle) {
        List<Song> songs = ArtistSongLoader.getSongsForArtist(context, artistId);
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = songs.get(i).id;
        playAll(context, ids, 0, artistId, SortOrder.Artist, forceShuffle);
    }

    /** Makes the file the whole queue, loaded and paused. */
    public static void openFile(String path) {
        if (service == null) return;
        try {
            service.openFile(path);
            updateTime = System.currentTimeMillis();
        } catch (RemoteException ignored) {
        }
    }

    public static void addToQueue(Context context, long[] list, SortOrder sourceType) {
        enqueue(list, MusicService.LAST, sourceType);
    }

    public static void playNext(Context context, long[] list, SortOrder sourceType) {
        enqueue(list, MusicService.NEXT, sourceType);
    }

    private static void enqueue(long[] list, int action, SortOrder sourceType) {
        if (service == null || list == null) return;
        try {
            service.enqueue(list, action, -1, sourceType.typeId);
        } catch (RemoteException ignored) {
        }
    }

    public static void togglePlayPause() {
        if (service == null) return;
        try {
            service.togglePlayback();
        } catch (RemoteException ignored) {
        }
    }

    public static void next() {
        if (service == null) return;
        try {
            service.next();
            updateTime = System.currentTimeMillis();
        } catch (RemoteException ignored) {
        }
    }

    public static void previous(Context context) {
        if (service == null) return;
        try {
            service.prev();
            updateTime = System.currentTimeMillis();
        } catch (RemoteException ignored) {
        }
    }

    public static void seekTo(long position) {
        if (service == null) return;
        try {
            service.seekTo(position);
        } catch (RemoteException ignored) {
        }
    }

    /** Plays the queue's track at this position. */
    public static void setQueuePosition(int position) {
        if (service == null) return;
        try {
            service.setQueuePosition(position);
            updateTime = System.currentTimeMillis();
        } catch (RemoteException ignored) {
        }
    }

    /** Empties the queue, last track first, which also stops playback. */
    public static void clearQueue() {
        if (service == null) return;
        try {
            for (int i = service.getQueueSize() - 1; i >= 0; i--) {
                service.removeTrackAt(i);
            }
            updateTime = System.currentTimeMillis();
        } catch (RemoteException ignored) {
        }
    }

    /** Takes every entry of the track out of the queue. */
    public static void removeTrack(long id) {
        if (service == null) return;
        try {
            for (int i = service.indexOfId(id); i >= 0; i = service.indexOfId(id)) {
                service.removeTrackAt(i);
            }
        } catch (RemoteException ignored) {
        }
    }

    /** The current track left the media store: it leaves the queue and the next one goes on. */
    public static void onCurrentTrackRemoved() {
        if (service == null) return;
        try {
            int position = service.getQueuePosition();
            if (position >= 0) service.removeTrackAt(position);
            updateTime = System.currentTimeMillis();
        } catch (RemoteException ignored) {
        }
    }

    // ---- repeat and shuffle ----

    /** 0 no repeat, 1 the current track, 2 the queue. */
    public static void setRepeatMode(int mode) {
        if (service == null) return;
        try {
            service.setRepeatMode(mode);
        } catch (RemoteException ignored) {
        }
    }

    /** Repeat all, then repeat one, then shuffle, then repeat all again. */
    public static void cycleRepeatMode() {
        if (service == null) return;
        try {
            service.cycleRepeat();
        } catch (RemoteException ignored) {
        }
    }

    public static int getRepeatMode() {
        if (service == null) return MusicService.REPEAT_NONE;
        try {
            return service.getShuffleState();
        } catch (RemoteException e) {
            return MusicService.REPEAT_NONE;
        }
    }

    /** 0 off, anything else on. */
    public static void setShuffleMode(int mode) {
        if (service == null) return;
        try {
            service.setShuffle(mode != MusicService.SHUFFLE_NONE);
        } catch (RemoteException ignored) {
        }
    }

    public static int getShuffleMode() {
        if (service == null) return MusicService.SHUFFLE_NONE;
        try {
            return service.getShuffleMode();
        } catch (RemoteException e) {
            return MusicService.SHUFFLE_NONE;
        }
    }

    // ---- what the screens read ----

    public static boolean isPlaying() {
        if (service == null) return false;
        try {
            return service.isPlaying();
        } catch (RemoteException e) {
            return false;
        }
    }

    public static long getCurrentAudioId() {
        if (service == null) return -1;
        try {
            return service.getTrackId();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static long getCurrentAlbumId() {
        if (service == null) return -1;
        try {
            return service.getAlbumId();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static long getCurrentArtistId() {
        if (service == null) return -1;
        try {
            return service.getArtistId();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static String getTrackName() {
        if (service == null) return null;
        try {
            return service.getTrackName();
        } catch (RemoteException e) {
            return null;
        }
    }

    public static String getArtistName() {
        if (service == null) return null;
        try {
            return service.getArtistName();
        } catch (RemoteException e) {
            return null;
        }
    }

    /** The current track's file, from the media store; null when nothing is loaded. */
    public static String getPath() {
        long id = getCurrentAudioId();
        if (id < 0 || appContext == null) return null;
        return readColumn(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), "_data");
    }

    /** The album of a track, from the media store; -1 when unknown. */
    public static long getAlbumIdForTrack(long trackId) {
        if (trackId < 0 || appContext == null) return -1;
        String albumId = readColumn(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, trackId),
                "album_id");
        return albumId == null ? -1 : Long.parseLong(albumId);
    }

    private static String readColumn(Uri uri, String column) {
        Cursor c = appContext.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (c == null) return null;
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The current track's length in milliseconds. */
    public static long getDuration() {
        if (service == null) return 0;
        try {
            return service.getDuration();
        } catch (RemoteException e) {
            return 0;
        }
    }

    /** How far the current track has played, in milliseconds. */
    public static long getPosition() {
        if (service == null) return 0;
        try {
            return service.getPosition();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public static int getQueuePosition() {
        if (service == null) return 0;
        try {
            return service.getQueuePosition();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public static int getQueueSize() {
        if (service == null) return 0;
        try {
            return service.getQueueSize();
        } catch (RemoteException e) {
            return 0;
        }
    }

    /** The queue's track ids; empty while no service is bound. */
    public static long[] getQueue() {
        if (service == null) return new long[0];
        try {
            long[] queue = service.getQueue();
            return queue == null ? new long[0] : queue;
        } catch (RemoteException e) {
            return new long[0];
        }
    }

    /** The track that next() plays, -1 if none. */
    public static long getNextTrackId() {
        if (service == null) return -1;
        try {
            return service.getNextTrackId();
        } catch (RemoteException e) {
            return -1;
        }
    }

    /** The track that previous() plays, -1 if none. */
    public static long getPreviousTrackId() {
        if (service == null) return -1;
        try {
            return service.getTrackIdAt(service.getNextPosition(service.getQueuePosition(), -1));
        } catch (RemoteException e) {
            return -1;
        }
    }

    public static int getAudioSessionId() {
        if (service == null) return 0;
        try {
            return service.getAudioSessionId();
        } catch (RemoteException e) {
            return 0;
        }
    }

    /** When (System.currentTimeMillis) a call of this facade last changed the track or the queue. */
    public static long getUpdateTime() {
        return updateTime;
    }

    // ---- playlists in the media store ----

    /** Makes an empty playlist; returns its id, or -1 for an empty name or a name in use. */
    public static long createPlaylist(Context context, String name) {
        if (name == null || name.trim().length() == 0) return -1;
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "name=?", new String[]{name}, null);
        if (c != null) {
            boolean taken = c.moveToFirst();
            c.close();
            if (taken) return -1;
        }
        ContentValues values = new ContentValues(1);
        values.put("name", name);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    /** Returns the number of playlists renamed (1, or 0 when there is no such playlist). */
    public static int renamePlaylist(Context context, long playlistId, String name) {
        if (name == null || name.trim().length() == 0) return 0;
        ContentValues values = new ContentValues(1);
        values.put("name", name);
        return context.getContentResolver().update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values,
                "_id=?", new String[]{String.valueOf(playlistId)});
    }

    /** Returns the number of playlists deleted (1, or 0 when there is no such playlist). */
    public static long deletePlaylist(Context context, long playlistId) {
        return context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                "_id=?", new String[]{String.valueOf(playlistId)});
    }

    /** Appends the tracks to the playlist, then tells the callback (if any). */
    public static void addToPlaylist(Context context, long[] ids, long playlistId, ActionCallback callback) {
        if (ids != null && ids.length > 0) {
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            int base = 0;
            Cursor c = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
            if (c != null) {
                base = c.getCount();
                c.close();
            }
            ContentValues[] values = new ContentValues[ids.length];
            for (int i = 0; i < ids.length; i++) {
                values[i] = new ContentValues(2);
                values[i].put("play_order", base + i);
                values[i].put("audio_id", ids[i]);
            }
            context.getContentResolver().bulkInsert(uri, values);
        }
        if (callback != null) callback.onComplete();
    }
}
