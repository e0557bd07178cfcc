package com.music.playerclassic.models;

/**
 * One playlist of the media store with the number of songs it holds.
 */
public final class Playlist {
    public final long id;
    public final String name;
    public final int songCount;

    public Playlist(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }
}
