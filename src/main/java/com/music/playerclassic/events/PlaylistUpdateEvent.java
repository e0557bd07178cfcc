package com.music.playerclassic.events;

/**
 * EventBus event posted after songs were added to a playlist.
 */
public final class PlaylistUpdateEvent {
    /** Id of the playlist that changed. */
    public final long playlistId;

    public PlaylistUpdateEvent(long playlistId) {
        this.playlistId = playlistId;
    }
}
