/*
 * Starts shuffled playback of the detail fragment's artist: it opens the now-playing screen, plays
 * the artist by artistId, sets repeat mode 0 and shuffle mode 1, refreshes the song list and
 * records a "shufflePlay" event.
 */
package com.music.playerclassic.fragments;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.Navigator;

/***
 * shuffle playing
 */
final class ArtistShuffleRunnable implements Runnable {
    final ArtistShuffleClickListener clickListener;
    ArtistShuffleRunnable(ArtistShuffleClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public final void run() {
        Navigator.openNowPlaying(clickListener.fragment.getActivity(), null);
        MusicPlayer.playArtist(clickListener.fragment.getActivity(), clickListener.fragment.artistId, true);
        MusicPlayer.setRepeatMode(0);
        MusicPlayer.setShuffleMode(1);
        // Uses the list's adapter directly; it is set in onCreateView before the button can be
        // clicked.
        clickListener.fragment.recyclerView.getAdapter().notifyDataSetChanged();
        BehaviorTracker.recordBehavior(clickListener.fragment.getActivity(), "artistDetail", "shufflePlay");
    }
}
