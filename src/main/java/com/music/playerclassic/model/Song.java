package com.music.playerclassic.model;

/**
 * One track of the media store: its row id, the album and artist it belongs to, the titles
 * shown in lists, its length in milliseconds, its track number and the file path.
 */
public final class Song {
    public final long id;
    public final long albumId;
    public final long artistId;
    public final String title;
    public final String artistName;
    public final String albumName;
    public final int duration;
    public final int trackNumber;
    public final String path;

    /**
     * An empty song (id -1), for lists that show a placeholder.
     */
    public Song() {
        this(-1, -1, -1, "", "", "", -1, -1, "");
    }

    public Song(long id, long albumId, long artistId, String title, String artistName,
                String albumName, int duration, int trackNumber, String path) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.path = path;
    }
}
