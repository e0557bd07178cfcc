/*
 * Runs 250 ms after a tap on the cover's play/pause icon. It records the action, toggles playback,
 * then redraws the queue sheet's list.
 */
package com.music.playerclassic.nowplaying;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.PlayingQueueBottomSheetFragment;

final class DelayedPlayPauseRunnable implements Runnable {
    final PlayPauseClickListener parent;

    DelayedPlayPauseRunnable(PlayPauseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Recorded before the toggle, so isPlaying still reports the old state: a track that was
        // playing records "pause".
        if(parent.owner.isAdded()) {
            BehaviorTracker.recordBehavior(parent.owner.getActivity(), "player", MusicPlayer.isPlaying() ? "pause" : "play");
        }

        MusicPlayer.togglePlayPause();

        // Playback is toggled even after the fragment is detached; only the list refresh is
        // skipped.
        if (!parent.owner.isAdded()) {
            return;
        }

        PlayingQueueBottomSheetFragment f = (PlayingQueueBottomSheetFragment) parent.owner.getChildFragmentManager().findFragmentById(R.id.bottomsheet_fragment);
        if (f != null && f.adapter != null) {
            f.adapter.notifyDataSetChanged();
        }
    }
}
