/*
 * Runs 200 ms after a tap on the main play/pause button, which has already animated by then. It
 * toggles playback and redraws the queue sheet's list when that fragment and its adapter exist.
 */
package com.music.playerclassic.nowplaying;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.PlayingQueueBottomSheetFragment;

final class DelayedPlayToggleRunnable implements Runnable {
    final PlayButtonClickListener playButtonListener;

    DelayedPlayToggleRunnable(PlayButtonClickListener playButtonListener){
        this.playButtonListener = playButtonListener;
    }
    @Override
    public final void run() {
        MusicPlayer.togglePlayPause();
        PlayingQueueBottomSheetFragment f = (PlayingQueueBottomSheetFragment)playButtonListener.owner.getChildFragmentManager().findFragmentById(R.id.bottomsheet_fragment);
        if(f!=null&&f.adapter!=null) {
            f.adapter.notifyDataSetChanged();
        }

    }
}
