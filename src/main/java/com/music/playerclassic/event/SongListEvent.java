package com.music.playerclassic.event;

import com.music.playerclassic.model.Song;

import java.util.List;

/**
 * EventBus event carrying a new song list for the now-playing list.
 */
public final class SongListEvent {
    public final List<Song> songs;

    public SongListEvent(List<Song> songs) {
        this.songs = songs;
    }
}
