package com.music.playerclassic.models;

/**
 * One album of the media store with its artist, number of songs and year.
 */
public final class Album {
    public final long id;
    public final String title;
    public final String artistName;
    public final long artistId;
    public final int songCount;
    public final int year;

    /**
     * An empty album (id -1), kept when a lookup finds nothing.
     */
    public Album() {
        this(-1, "", "", -1, -1, -1);
    }

    public Album(long id, String title, String artistName, long artistId, int songCount, int year) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.artistId = artistId;
        this.songCount = songCount;
        this.year = year;
    }
}
