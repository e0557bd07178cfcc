package com.music.playerclassic;

import android.os.IInterface;
import android.os.RemoteException;

import com.music.playerclassic.helpers.MusicPlaybackTrack;

/**
 * The playback service's calls, as TimberServiceStub receives them (transaction codes 1 to 46 in
 * this order) and TimberServiceProxy sends them. Queue positions count from 0; times are in
 * milliseconds; a missing track id is -1.
 */
public interface ITimberService extends IInterface {
    /** 1: makes the file at path the whole queue and loads it, paused. */
    void openFile(String path) throws RemoteException;

    /**
     * 2: replaces the queue with the tracks, all from one source (its id and SortOrder typeId),
     * and loads the track at position; a negative position starts at a random track when
     * shuffle is on, else at the first.
     */
    void openQueue(long[] list, int position, long sourceId, int sourceType) throws RemoteException;

    /** 3 */
    void play() throws RemoteException;

    /** 4 */
    void pause() throws RemoteException;

    /** 5: plays when paused, pauses when playing. */
    void togglePlayback() throws RemoteException;

    /** 6: repeat all on, or repeat off. */
    void setRepeat(boolean repeat) throws RemoteException;

    /** 7: repeat all, then repeat one, then shuffle without repeat, then repeat all again. */
    void cycleRepeat() throws RemoteException;

    /** 8: adds the tracks to the queue; action 1 plays them now, 2 plays them next, 3 adds them last. */
    void enqueue(long[] list, int action, long sourceId, int sourceType) throws RemoteException;

    /** 9: plays the track at this queue position. */
    void setQueuePosition(int index) throws RemoteException;

    /** 10 */
    void removeTrackAt(int index) throws RemoteException;

    /** 11: 0 no repeat, 1 repeat the current track, 2 repeat the queue. */
    void setRepeatMode(int repeatMode) throws RemoteException;

    /** 12 */
    void moveTrack(int from, int to) throws RemoteException;

    /** 13 */
    void next() throws RemoteException;

    /** 14 */
    void prev() throws RemoteException;

    /** 15 */
    boolean isPlaying() throws RemoteException;

    /** 16: the queue's track ids. */
    long[] getQueue() throws RemoteException;

    /** 17 */
    long getTrackIdAt(int position) throws RemoteException;

    /** 18 */
    int getQueuePosition() throws RemoteException;

    /** 19 */
    int getQueueSize() throws RemoteException;

    /** 20: the SortOrder typeId of the list that the track at position came from. */
    int getMediaTypeAt(int position) throws RemoteException;

    /** 21: 0 off, 1 on. */
    int getShuffleMode() throws RemoteException;

    /** 22: queue positions in the order they play. */
    int[] getShuffleOrder() throws RemoteException;

    /** 23 */
    long getDuration() throws RemoteException;

    /** 24 */
    long getPosition() throws RemoteException;

    /** 25: returns the position reached. */
    long seekTo(long position) throws RemoteException;

    /** 26: pauses after this many milliseconds; 0 or less cancels. */
    void setSleepTimer(long delay) throws RemoteException;

    /** 27: the position kept for resuming the current track. */
    long getPlaybackPosition() throws RemoteException;

    /** 28 */
    MusicPlaybackTrack getCurrentTrack() throws RemoteException;

    /** 29 */
    MusicPlaybackTrack getTrackAt(int position) throws RemoteException;

    /** 30 */
    long getTrackId() throws RemoteException;

    /** 31 */
    long getAlbumId() throws RemoteException;

    /** 32 */
    long getArtistId() throws RemoteException;

    /** 33: the track that next() plays. */
    long getNextTrackId() throws RemoteException;

    /** 34: the queue position of the track nearest after the current one, -1 if not queued. */
    long lookupPosition(long trackId) throws RemoteException;

    /** 35 */
    String getTrackName() throws RemoteException;

    /** 36 */
    String getAlbumName() throws RemoteException;

    /** 37 */
    String getArtistName() throws RemoteException;

    /** 38: the file of the current album's art, null if none. */
    String getAlbumArtPath() throws RemoteException;

    /** 39 */
    int getAudioSessionId() throws RemoteException;

    /** 40: the queue position that step tracks from position leads to, going round; -1 if none. */
    int getNextPosition(int position, int step) throws RemoteException;

    /** 41: the first queue position of the track, -1 if not queued. */
    int indexOfId(long trackId) throws RemoteException;

    /** 42: inserts the track at the queue position; false if the position is out of range. */
    boolean enqueueAt(long trackId, int position) throws RemoteException;

    /** 43: 0 stopped (nothing loaded), 1 paused, 2 playing. */
    int getPlaybackState() throws RemoteException;

    /** 44: the repeat mode that goes with the shuffle mode: 0 none, 1 the current track, 2 the queue. */
    int getShuffleState() throws RemoteException;

    /** 45: the queue position that plays after the current one at the end of this track, -1 if none. */
    int getNextShuffle() throws RemoteException;

    /** 46: shuffle on or off. */
    void setShuffle(boolean shuffle) throws RemoteException;
}
