package com.music.playerclassic.lastfmapi.models;

/** One picture of an artist, in one size ("small", "medium", "large", "extralarge", "mega"). */
public final class ArtistImage {
    public final String size;
    public final String url;

    public ArtistImage(String size, String url) {
        this.size = size;
        this.url = url;
    }
}
