package com.music.playerclassic.listeners;

/**
 * A screen told of changes of the playback state by the activity it is registered with.
 */
public interface MusicStateListener {
    /** The play queue changed. */
    void onQueueChanged();

    /** Playback started or paused. */
    void onPlayStateChanged();

    /** The current track changed, so the rows showing it must be redrawn. */
    void onDataChanged();
}
