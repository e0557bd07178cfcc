package com.music.playerclassic.lastfmapi.models;

/** A lookup of one artist by name. */
public final class ArtistInfoRequest {
    public final String artist;

    public ArtistInfoRequest(String artist) {
        this.artist = artist;
    }
}
