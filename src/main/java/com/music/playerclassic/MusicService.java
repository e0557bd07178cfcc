package com.music.playerclassic;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fw.basemodules.util.ThemeUtils;
import com.music.playerclassic.activities.LockScreenAdActivity;
import com.music.playerclassic.helpers.MusicPlaybackTrack;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.util.SortOrder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The playback service: it keeps the play queue, plays its tracks with a MediaPlayer, and
 * broadcasts each change (com.example.timber.*) for the screens. Its binder is a
 * TimberServiceStub. The queue, the position in it and in the track, and the repeat and shuffle
 * modes are kept in the app's preferences and come back when the service starts again.
 */
public class MusicService extends Service {
    public static final String PLAYSTATE_CHANGED = "com.example.timber.playstatechanged";
    public static final String META_CHANGED = "com.example.timber.metachanged";
    public static final String REFRESH = "com.example.timber.refresh";
    public static final String PLAYLIST_CHANGED = "com.example.timber.playlistchanged";
    public static final String TRACK_ERROR = "com.example.timber.trackerror";

    /** enqueue actions. */
    public static final int NOW = 1;
    public static final int NEXT = 2;
    public static final int LAST = 3;

    public static final int REPEAT_NONE = 0;
    public static final int REPEAT_CURRENT = 1;
    public static final int REPEAT_ALL = 2;

    public static final int SHUFFLE_NONE = 0;
    public static final int SHUFFLE_NORMAL = 1;

    public static final int STATE_STOPPED = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_PLAYING = 2;

    private static final String[] TRACK_COLUMNS = {"_id", "title", "artist", "album", "album_id", "artist_id",
            "_data", "duration"};

    private final Random random = new Random();
    private final ArrayList<MusicPlaybackTrack> queue = new ArrayList<>();
    /** Queue positions in the order they play; the natural order while shuffle is off. */
    private final ArrayList<Integer> order = new ArrayList<>();
    private int playPos = -1;
    private int repeatMode = REPEAT_ALL;
    private int shuffleMode = SHUFFLE_NONE;

    private MediaPlayer player;
    private boolean prepared;
    private boolean playing;
    /** Where the current track resumes when it is loaded or was not loaded yet. */
    private long resumePosition;

    /** The loaded track's row: id, title, artist, album, album id, artist id, file, length. */
    private long trackId = -1;
    private String trackName;
    private String artistName;
    private String albumName;
    private long albumId = -1;
    private long artistId = -1;
    private String trackPath;
    private long trackDuration;
    /** A file opened with openFile that the media store does not list. */
    private String openedFile;

    private Handler handler;
    private final Runnable sleepTask = new Runnable() {
        @Override
        public void run() {
            pause();
        }
    };
    private ContentObserver storeObserver;
    /**
     * Screen off while playing opens the lock screen player when its setting is on; headphones
     * unplugged pause when "toggle_headphone_pause" is on.
     */
    private final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (isPlaying() && ThemeUtils.isLockScreenEnabled(context)) {
                    startActivity(new Intent(Intent.ACTION_SCREEN_OFF).setClass(context, LockScreenAdActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else if (prefs.getBoolean("toggle_headphone_pause", false)) {
                pause();
            }
        }
    };
    private SharedPreferences prefs;
    private final ServiceBinder binder = new ServiceBinder(this);

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        prefs = AppPrefs.getInstance(this).preferences;
        storeObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                onStoreChanged();
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, storeObserver);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(systemReceiver, filter);
        restoreState();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        saveState();
        return true;
    }

    @Override
    public void onDestroy() {
        saveState();
        handler.removeCallbacks(sleepTask);
        getContentResolver().unregisterContentObserver(storeObserver);
        unregisterReceiver(systemReceiver);
        releasePlayer();
        super.onDestroy();
    }

    // ---- queue ----

    synchronized void openFile(String path) {
        if (path == null) return;
        long id = -1;
        Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                "_data=?", new String[]{path}, null);
        if (c != null) {
            if (c.moveToFirst()) id = c.getLong(0);
            c.close();
        }
        queue.clear();
        queue.add(new MusicPlaybackTrack(id, -1, SortOrder.NA.typeId, 0));
        openedFile = id < 0 ? path : null;
        rebuildOrder(0);
        stopPlayer();
        playPos = 0;
        resumePosition = 0;
        load();
        notifyChange(PLAYLIST_CHANGED);
        notifyChange(META_CHANGED);
    }

    synchronized void openQueue(long[] list, int position, long sourceId, int sourceType) {
        if (list == null || list.length == 0) return;
        queue.clear();
        for (int i = 0; i < list.length; i++) {
            queue.add(new MusicPlaybackTrack(list[i], sourceId, sourceType, i));
        }
        openedFile = null;
        if (position < 0 || position >= list.length) {
            position = shuffleMode != SHUFFLE_NONE ? random.nextInt(list.length) : 0;
        }
        rebuildOrder(position);
        stopPlayer();
        playPos = position;
        resumePosition = 0;
        load();
        notifyChange(PLAYLIST_CHANGED);
        notifyChange(META_CHANGED);
    }

    synchronized void enqueue(long[] list, int action, long sourceId, int sourceType) {
        if (list == null || list.length == 0) return;
        boolean wasEmpty = queue.isEmpty();
        int at = action == LAST || wasEmpty ? queue.size() : playPos + 1;
        List<MusicPlaybackTrack> tracks = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            tracks.add(new MusicPlaybackTrack(list[i], sourceId, sourceType, i));
        }
        insert(at, tracks, action == LAST);
        notifyChange(PLAYLIST_CHANGED);
        if (wasEmpty || action == NOW) {
            go(at, true);
        } else {
            notifyChange(META_CHANGED);
        }
    }

    synchronized boolean enqueueAt(long id, int position) {
        if (position < 0 || position > queue.size()) return false;
        boolean wasEmpty = queue.isEmpty();
        List<MusicPlaybackTrack> one = new ArrayList<>();
        one.add(new MusicPlaybackTrack(id, -1, SortOrder.NA.typeId, 0));
        insert(position, one, false);
        notifyChange(PLAYLIST_CHANGED);
        if (wasEmpty) {
            go(0, false);
        } else {
            notifyChange(META_CHANGED);
        }
        return true;
    }

    /**
     * Puts the tracks into the queue at position at. When shuffled, they play right after the
     * current track, or last when last is set.
     */
    private void insert(int at, List<MusicPlaybackTrack> tracks, boolean last) {
        int n = tracks.size();
        queue.addAll(at, tracks);
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) >= at) order.set(i, order.get(i) + n);
        }
        if (at <= playPos) playPos += n;
        int orderAt = last || playPos < 0 ? order.size() : order.indexOf(playPos) + 1;
        for (int i = 0; i < n; i++) {
            order.add(orderAt + i, at + i);
        }
        unshuffledOrder();
    }

    /** Without shuffle the play order is the queue's order. */
    private void unshuffledOrder() {
        if (shuffleMode == SHUFFLE_NONE) rebuildOrder(playPos);
    }

    synchronized void setQueuePosition(int index) {
        if (index < 0 || index >= queue.size()) return;
        go(index, true);
    }

    synchronized void removeTrackAt(int index) {
        if (index < 0 || index >= queue.size()) return;
        boolean current = index == playPos;
        int orderIndex = order.indexOf(index);
        queue.remove(index);
        order.remove(orderIndex);
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) > index) order.set(i, order.get(i) - 1);
        }
        if (index < playPos) playPos--;
        notifyChange(PLAYLIST_CHANGED);
        if (!current) {
            notifyChange(META_CHANGED);
            return;
        }
        if (queue.isEmpty()) {
            clearCurrent();
            return;
        }
        // The track that took the removed one's place in the play order goes on.
        int next = order.get(orderIndex < order.size() ? orderIndex : 0);
        go(next, playing);
    }

    synchronized void moveTrack(int from, int to) {
        if (from < 0 || from >= queue.size() || to < 0 || to >= queue.size() || from == to) return;
        queue.add(to, queue.remove(from));
        for (int i = 0; i < order.size(); i++) {
            order.set(i, movedIndex(order.get(i), from, to));
        }
        playPos = movedIndex(playPos, from, to);
        unshuffledOrder();
        notifyChange(PLAYLIST_CHANGED);
        notifyChange(META_CHANGED);
    }

    /** Where the track at queue position p stands after the one at from moved to to. */
    private static int movedIndex(int p, int from, int to) {
        if (p == from) return to;
        if (from < to && p > from && p <= to) return p - 1;
        if (from > to && p >= to && p < from) return p + 1;
        return p;
    }

    /** Empties the queue and unloads the track. */
    private void clearCurrent() {
        queue.clear();
        order.clear();
        playPos = -1;
        stopPlayer();
        forgetTrack();
        notifyChange(META_CHANGED);
        notifyChange(PLAYSTATE_CHANGED);
    }

    /**
     * Drops the queued tracks that the media store no longer lists and tells the screens to
     * reload their lists.
     */
    synchronized void onStoreChanged() {
        if (!queue.isEmpty()) {
            Set<Long> known = existingIds();
            for (int i = queue.size() - 1; i >= 0; i--) {
                long id = queue.get(i).id;
                if (id >= 0 && !known.contains(id)) removeTrackAt(i);
            }
        }
        notifyChange(REFRESH);
    }

    private Set<Long> existingIds() {
        StringBuilder ids = new StringBuilder();
        for (MusicPlaybackTrack track : queue) {
            if (ids.length() > 0) ids.append(',');
            ids.append(track.id);
        }
        Set<Long> known = new HashSet<>();
        Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                "_id IN (" + ids + ")", null, null);
        if (c != null) {
            while (c.moveToNext()) known.add(c.getLong(0));
            c.close();
        }
        return known;
    }

    // ---- order, repeat and shuffle ----

    /** The play order over the whole queue, starting at start when shuffled. */
    private void rebuildOrder(int start) {
        order.clear();
        for (int i = 0; i < queue.size(); i++) order.add(i);
        if (shuffleMode != SHUFFLE_NONE && !order.isEmpty()) {
            Collections.shuffle(order, random);
            if (start >= 0 && start < queue.size()) {
                order.remove(Integer.valueOf(start));
                order.add(0, start);
            }
        }
    }

    synchronized int getNextPosition(int position, int step) {
        int n = order.size();
        int at = order.indexOf(position);
        if (n == 0 || at < 0) return -1;
        return order.get(((at + step) % n + n) % n);
    }

    /** What plays when the current track ends: -1 to stop. */
    synchronized int getNextShuffle() {
        if (playPos < 0) return -1;
        if (repeatMode == REPEAT_CURRENT) return playPos;
        if (repeatMode == REPEAT_NONE && order.indexOf(playPos) == order.size() - 1) return -1;
        return getNextPosition(playPos, 1);
    }

    synchronized int[] getShuffleOrder() {
        int[] result = new int[order.size()];
        for (int i = 0; i < result.length; i++) result[i] = order.get(i);
        return result;
    }

    synchronized void setShuffle(boolean shuffle) {
        int mode = shuffle ? SHUFFLE_NORMAL : SHUFFLE_NONE;
        if (mode == shuffleMode) return;
        shuffleMode = mode;
        rebuildOrder(playPos);
        saveState();
        notifyChange(META_CHANGED);
    }

    synchronized void setRepeatMode(int mode) {
        if (mode != REPEAT_NONE && mode != REPEAT_CURRENT && mode != REPEAT_ALL) return;
        repeatMode = mode;
        saveState();
        notifyChange(META_CHANGED);
    }

    synchronized void setRepeat(boolean repeat) {
        setRepeatMode(repeat ? REPEAT_ALL : REPEAT_NONE);
    }

    /** The now-playing button's cycle: repeat all, repeat one, shuffle without repeat, repeat all. */
    synchronized void cycleRepeat() {
        if (repeatMode == REPEAT_ALL) {
            setShuffle(false);
            setRepeatMode(REPEAT_CURRENT);
        } else if (repeatMode == REPEAT_CURRENT) {
            setShuffle(true);
            setRepeatMode(REPEAT_NONE);
        } else {
            setShuffle(false);
            setRepeatMode(REPEAT_ALL);
        }
    }

    synchronized int getShuffleMode() {
        return shuffleMode;
    }

    synchronized int getRepeatMode() {
        return repeatMode;
    }

    // ---- playback ----

    synchronized void play() {
        if (playPos < 0) return;
        if (!prepared && !load()) return;
        player.start();
        playing = true;
        notifyChange(PLAYSTATE_CHANGED);
        notifyChange(META_CHANGED);
    }

    synchronized void pause() {
        if (!playing) return;
        if (prepared) player.pause();
        playing = false;
        resumePosition = getPosition();
        saveState();
        notifyChange(PLAYSTATE_CHANGED);
        notifyChange(META_CHANGED);
    }

    synchronized void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    synchronized void next() {
        int pos = getNextPosition(playPos, 1);
        if (pos >= 0) go(pos, true);
    }

    synchronized void prev() {
        int pos = getNextPosition(playPos, -1);
        if (pos >= 0) go(pos, true);
    }

    /** Loads the track at queue position pos from its start, and plays it if play is set. */
    private void go(int pos, boolean play) {
        stopPlayer();
        playPos = pos;
        resumePosition = 0;
        if (load() && play) {
            player.start();
            playing = true;
        }
        saveState();
        notifyChange(META_CHANGED);
        notifyChange(PLAYSTATE_CHANGED);
    }

    synchronized boolean isPlaying() {
        return playing && prepared;
    }

    synchronized long getDuration() {
        return prepared ? player.getDuration() : trackDuration;
    }

    synchronized long getPosition() {
        return prepared ? player.getCurrentPosition() : resumePosition;
    }

    synchronized long getPlaybackPosition() {
        return getPosition();
    }

    synchronized long seekTo(long position) {
        long duration = getDuration();
        long target = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        if (prepared) {
            player.seekTo((int) target);
        }
        resumePosition = target;
        notifyChange(META_CHANGED);
        return target;
    }

    synchronized void setSleepTimer(long delay) {
        handler.removeCallbacks(sleepTask);
        if (delay > 0) handler.postDelayed(sleepTask, delay);
    }

    synchronized int getPlaybackState() {
        if (!prepared) return STATE_STOPPED;
        return playing ? STATE_PLAYING : STATE_PAUSED;
    }

    synchronized int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    /**
     * Reads the current track's row and prepares it in a new player at resumePosition. On a
     * failure it broadcasts a track error and returns false.
     */
    private boolean load() {
        if (playPos < 0 || playPos >= queue.size()) return false;
        if (!readTrack(queue.get(playPos).id)) {
            notifyChange(TRACK_ERROR);
            return false;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(trackPath);
            mp.prepare();
        } catch (Exception e) {
            mp.release();
            notifyChange(TRACK_ERROR);
            return false;
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer finished) {
                onTrackEnded(finished);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer failed, int what, int extra) {
                onPlayerError(failed);
                return true;
            }
        });
        player = mp;
        prepared = true;
        if (resumePosition > 0) mp.seekTo((int) resumePosition);
        return true;
    }

    /** Fills the track fields from the media store, or from openedFile for a file it lacks. */
    private boolean readTrack(long id) {
        forgetTrack();
        if (id < 0) {
            if (openedFile == null || !new File(openedFile).isFile()) return false;
            trackPath = openedFile;
            String name = new File(openedFile).getName();
            int dot = name.lastIndexOf('.');
            trackName = dot > 0 ? name.substring(0, dot) : name;
            return true;
        }
        Cursor c = getContentResolver().query(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), TRACK_COLUMNS,
                null, null, null);
        if (c == null) return false;
        try {
            if (!c.moveToFirst()) return false;
            trackId = c.getLong(0);
            trackName = c.getString(1);
            artistName = c.getString(2);
            albumName = c.getString(3);
            albumId = c.getLong(4);
            artistId = c.getLong(5);
            trackPath = c.getString(6);
            trackDuration = c.getLong(7);
        } finally {
            c.close();
        }
        return !TextUtils.isEmpty(trackPath);
    }

    private void forgetTrack() {
        trackId = -1;
        trackName = null;
        artistName = null;
        albumName = null;
        albumId = -1;
        artistId = -1;
        trackPath = null;
        trackDuration = 0;
    }

    synchronized void onTrackEnded(MediaPlayer finished) {
        if (finished != player) return;
        int next = getNextShuffle();
        if (next < 0) {
            // the end of the queue without repeat: back to its start, paused
            playing = false;
            go(order.isEmpty() ? 0 : order.get(0), false);
        } else {
            go(next, true);
        }
    }

    synchronized void onPlayerError(MediaPlayer failed) {
        if (failed != player) return;
        boolean wasPlaying = playing;
        stopPlayer();
        notifyChange(TRACK_ERROR);
        int next = getNextShuffle();
        if (next >= 0 && next != playPos) go(next, wasPlaying);
    }

    private void stopPlayer() {
        releasePlayer();
        playing = false;
    }

    private void releasePlayer() {
        if (player != null) {
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.release();
            player = null;
        }
        prepared = false;
    }

    // ---- the current track ----

    synchronized long[] getQueue() {
        long[] ids = new long[queue.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = queue.get(i).id;
        return ids;
    }

    synchronized long getTrackIdAt(int position) {
        return position >= 0 && position < queue.size() ? queue.get(position).id : -1;
    }

    synchronized int getQueuePosition() {
        return playPos;
    }

    synchronized int getQueueSize() {
        return queue.size();
    }

    synchronized int getMediaTypeAt(int position) {
        return position >= 0 && position < queue.size() ? queue.get(position).sourceType : -1;
    }

    synchronized MusicPlaybackTrack getTrackAt(int position) {
        return position >= 0 && position < queue.size() ? queue.get(position) : null;
    }

    synchronized MusicPlaybackTrack getCurrentTrack() {
        return getTrackAt(playPos);
    }

    synchronized long getTrackId() {
        return playPos >= 0 ? trackId : -1;
    }

    synchronized long getAlbumId() {
        return albumId;
    }

    synchronized long getArtistId() {
        return artistId;
    }

    synchronized long getNextTrackId() {
        return getTrackIdAt(getNextPosition(playPos, 1));
    }

    synchronized long lookupPosition(long id) {
        int n = queue.size();
        for (int i = 0; i < n; i++) {
            int p = (Math.max(playPos, 0) + i) % n;
            if (queue.get(p).id == id) return p;
        }
        return -1;
    }

    synchronized int indexOfId(long id) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).id == id) return i;
        }
        return -1;
    }

    synchronized String getTrackName() {
        return trackName;
    }

    synchronized String getAlbumName() {
        return albumName;
    }

    synchronized String getArtistName() {
        return artistName;
    }

    synchronized String getAlbumArtPath() {
        if (albumId < 0) return null;
        Cursor c = getContentResolver().query(
                ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId),
                new String[]{"album_art"}, null, null, null);
        if (c == null) return null;
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    // ---- state ----

    private void notifyChange(String what) {
        Intent intent = new Intent(what);
        intent.putExtra("id", getTrackId());
        intent.putExtra("track", trackName);
        intent.putExtra("artist", artistName);
        intent.putExtra("album", albumName);
        intent.putExtra("playing", isPlaying());
        sendBroadcast(intent);
        if (PLAYLIST_CHANGED.equals(what)) saveState();
    }

    /** Keeps the queue, the positions and the modes in the app's preferences. */
    private void saveState() {
        StringBuilder ids = new StringBuilder();
        for (MusicPlaybackTrack track : queue) {
            if (track.id < 0) continue;
            if (ids.length() > 0) ids.append(',');
            ids.append(track.id);
        }
        prefs.edit()
                .putString("queue", ids.toString())
                .putInt("queue_position", openedFile != null ? -1 : playPos)
                .putLong("seek_position", getPosition())
                .putInt("repeat_mode", repeatMode)
                .putInt("shuffle_mode", shuffleMode)
                .apply();
    }

    /** Brings back what saveState kept: the tracks still in the media store, loaded and paused. */
    private void restoreState() {
        repeatMode = prefs.getInt("repeat_mode", REPEAT_ALL);
        shuffleMode = prefs.getInt("shuffle_mode", SHUFFLE_NONE);
        String saved = prefs.getString("queue", "");
        int position = prefs.getInt("queue_position", -1);
        if (TextUtils.isEmpty(saved) || position < 0) return;
        List<Long> ids = new ArrayList<>();
        for (String id : saved.split(",")) {
            try {
                ids.add(Long.parseLong(id));
            } catch (NumberFormatException ignored) {
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            queue.add(new MusicPlaybackTrack(ids.get(i), -1, SortOrder.NA.typeId, i));
        }
        Set<Long> known = existingIds();
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (!known.contains(queue.get(i).id)) {
                queue.remove(i);
                if (i < position) position--;
            }
        }
        if (queue.isEmpty()) return;
        if (position >= queue.size()) position = 0;
        rebuildOrder(position);
        playPos = position;
        resumePosition = prefs.getLong("seek_position", 0);
        if (!load()) resumePosition = 0;
        notifyChange(REFRESH);
    }

    /** The service's binder: each call of the stub goes to the service. */
    private static final class ServiceBinder extends TimberServiceStub {
        private final MusicService service;

        ServiceBinder(MusicService service) {
            this.service = service;
        }

        @Override public void openFile(String path) { service.openFile(path); }
        @Override public void openQueue(long[] list, int position, long sourceId, int sourceType) {
            service.openQueue(list, position, sourceId, sourceType);
        }
        @Override public void play() { service.play(); }
        @Override public void pause() { service.pause(); }
        @Override public void togglePlayback() { service.togglePlayback(); }
        @Override public void setRepeat(boolean repeat) { service.setRepeat(repeat); }
        @Override public void cycleRepeat() { service.cycleRepeat(); }
        @Override public void enqueue(long[] list, int action, long sourceId, int sourceType) {
            service.enqueue(list, action, sourceId, sourceType);
        }
        @Override public void setQueuePosition(int index) { service.setQueuePosition(index); }
        @Override public void removeTrackAt(int index) { service.removeTrackAt(index); }
        @Override public void setRepeatMode(int repeatMode) { service.setRepeatMode(repeatMode); }
        @Override public void moveTrack(int from, int to) { service.moveTrack(from, to); }
        @Override public void next() { service.next(); }
        @Override public void prev() { service.prev(); }
        @Override public boolean isPlaying() { return service.isPlaying(); }
        @Override public long[] getQueue() { return service.getQueue(); }
        @Override public long getTrackIdAt(int position) { return service.getTrackIdAt(position); }
        @Override public int getQueuePosition() { return service.getQueuePosition(); }
        @Override public int getQueueSize() { return service.getQueueSize(); }
        @Override public int getMediaTypeAt(int position) { return service.getMediaTypeAt(position); }
        @Override public int getShuffleMode() { return service.getShuffleMode(); }
        @Override public int[] getShuffleOrder() { return service.getShuffleOrder(); }
        @Override public long getDuration() { return service.getDuration(); }
        @Override public long getPosition() { return service.getPosition(); }
        @Override public long seekTo(long position) { return service.seekTo(position); }
        @Override public void setSleepTimer(long delay) { service.setSleepTimer(delay); }
        @Override public long getPlaybackPosition() { return service.getPlaybackPosition(); }
        @Override public MusicPlaybackTrack getCurrentTrack() { return service.getCurrentTrack(); }
        @Override public MusicPlaybackTrack getTrackAt(int position) { return service.getTrackAt(position); }
        @Override public long getTrackId() { return service.getTrackId(); }
        @Override public long getAlbumId() { return service.getAlbumId(); }
        @Override public long getArtistId() { return service.getArtistId(); }
        @Override public long getNextTrackId() { return service.getNextTrackId(); }
        @Override public long lookupPosition(long trackId) { return service.lookupPosition(trackId); }
        @Override public String getTrackName() { return service.getTrackName(); }
        @Override public String getAlbumName() { return service.getAlbumName(); }
        @Override public String getArtistName() { return service.getArtistName(); }
        @Override public String getAlbumArtPath() { return service.getAlbumArtPath(); }
        @Override public int getAudioSessionId() { return service.getAudioSessionId(); }
        @Override public int getNextPosition(int position, int step) { return service.getNextPosition(position, step); }
        @Override public int indexOfId(long trackId) { return service.indexOfId(trackId); }
        @Override public boolean enqueueAt(long trackId, int position) { return service.enqueueAt(trackId, position); }
        @Override public int getPlaybackState() { return service.getPlaybackState(); }
        @Override public int getShuffleState() { return service.getRepeatMode(); }
        @Override public int getNextShuffle() { return service.getNextShuffle(); }
        @Override public void setShuffle(boolean shuffle) { service.setShuffle(shuffle); }
    }
}
