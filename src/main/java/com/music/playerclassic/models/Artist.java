package com.music.playerclassic.models;

/**
 * One artist of the media store with the number of albums and songs it has.
 */
public final class Artist {
    public final long id;
    public final String name;
    public final int albumCount;
    public final int songCount;

    /**
     * An empty artist (id -1), kept when a lookup finds nothing.
     */
    public Artist() {
        this(-1, "", -1, -1);
    }

    public Artist(long id, String name, int albumCount, int songCount) {
        this.id = id;
        this.name = name;
        this.albumCount = albumCount;
        this.songCount = songCount;
    }
}
