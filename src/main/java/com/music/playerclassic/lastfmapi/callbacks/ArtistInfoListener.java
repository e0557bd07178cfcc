package com.music.playerclassic.lastfmapi.callbacks;

import com.music.playerclassic.lastfmapi.models.ArtistInfo;

/** Hears the answer of one artist lookup, on the main thread. */
public interface ArtistInfoListener {
    void onArtistInfoFound(ArtistInfo artistInfo);

    /** The service knows no such artist, or could not be reached. */
    void onArtistInfoFailed();
}
