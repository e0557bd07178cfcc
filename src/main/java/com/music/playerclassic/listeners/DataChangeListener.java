package com.music.playerclassic.listeners;

/**
 * Receives the playback service's broadcasts as MusicBaseActivity relays them.
 */
public interface DataChangeListener {
    /** The current track or its play state changed ("metachanged"). */
    void notifyMetaChanged();

    /** The lists should be reloaded ("refresh"). */
    void notifyRefresh();

    /** The play queue changed ("playlistchanged"). */
    void notifyPlaylistChanged();
}
