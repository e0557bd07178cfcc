package com.music.playerclassic.lastfmapi.models;

import java.util.List;

/**
 * What the artist-info service knows of an artist: its name, its pictures from the smallest to
 * the largest (index 0 small ... 4 mega), and a short biography.
 */
public final class ArtistInfo {
    public final String name;
    public final List<ArtistImage> images;
    public final String bio;

    public ArtistInfo(String name, List<ArtistImage> images, String bio) {
        this.name = name;
        this.images = images;
        this.bio = bio;
    }
}
