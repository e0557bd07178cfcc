/*
 * Starts shuffled playback of all the fragment's songs. It opens the now-playing screen and builds
 * an id array from the song list. It then hands that array to MusicPlayer, sets repeat and shuffle
 * modes, scrolls the list to the queue position and logs the action.
 */
package com.music.playerclassic.fragments;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.Navigator;
import com.music.playerclassic.util.SortOrder;

final class SongsShuffleRunnable implements Runnable {
    final SongsShuffleClickListener clickListener;

    SongsShuffleRunnable(SongsShuffleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        // The now-playing screen opens even when songs is null, in which case nothing is played.
        Navigator.openNowPlaying(clickListener.fragment.getActivity(), null);
        if (clickListener.fragment.songs != null) {
            // Ids keep list order; for example, songs with ids 7, 3 and 9 give {7, 3, 9}.
            long[] playlist = new long[clickListener.fragment.songs.size()];
            for (int i = 0; i < clickListener.fragment.songs.size(); i++) {
                playlist[i] = clickListener.fragment.songs.get(i).id;
            }
            MusicPlayer.playAll(clickListener.fragment.getActivity(), playlist, 0, -1L, SortOrder.NA, true);
            MusicPlayer.setRepeatMode(0);
            // Repeat and shuffle modes are set only after the queue has been handed over.
            MusicPlayer.setShuffleMode(1);
            clickListener.fragment.recyclerView.scrollToPosition(MusicPlayer.getQueuePosition());
            if (clickListener.fragment.isAdded()) {
                // Logged only while attached, because getActivity returns null otherwise.
                BehaviorTracker.recordBehavior(clickListener.fragment.getActivity(), "allsongs", "shufflePlay");
            }
        }
    }
}
