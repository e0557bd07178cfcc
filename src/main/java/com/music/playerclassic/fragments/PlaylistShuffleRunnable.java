/*
 * Opens the now-playing screen and starts playback of the playlist's song ids from index 0, then
 * sets repeat mode 0 and shuffle mode 1. It then refreshes the detail list's adapter and records
 * the action for tracking only while the fragment is attached.
 */
package com.music.playerclassic.fragments;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.Navigator;
import com.music.playerclassic.util.SortOrder;

final class PlaylistShuffleRunnable implements Runnable {
    final PlaylistShuffleClickListener clickListener;

    PlaylistShuffleRunnable(PlaylistShuffleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        Navigator.openNowPlaying(this.clickListener.fragment.getActivity(), null);
        MusicPlayer.playAll(this.clickListener.fragment.getActivity(), this.clickListener.fragment.getSongIds(), 0, -1L, SortOrder.NA, true);
        MusicPlayer.setRepeatMode(0);
        MusicPlayer.setShuffleMode(1);
        this.clickListener.fragment.recyclerView.getAdapter().notifyDataSetChanged();
        if (this.clickListener.fragment.isAdded()) {
            BehaviorTracker.recordBehavior(this.clickListener.fragment.getActivity(), "playlistDetail", "shufflePlay");
        }

    }
}
