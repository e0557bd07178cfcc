/*
 * Handles seek bar drags. Starting a drag saves the position text and sets seeking, which stops
 * PlayProgressRunnable from reposting. Releasing seeks the player to the dragged progress,
 * restarts the progress chain and records the drag.
 */
package com.music.playerclassic.nowplaying;

import android.widget.SeekBar;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.TimeUtils;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

    final NowPlayingFragment owner;

    SeekBarListener(NowPlayingFragment frag){
        this.owner = frag;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)  {
        owner.seekStartText = TimeUtils.formatDuration(owner.getActivity(),MusicPlayer.getPosition()/1000);
        owner.seeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        owner.seeking = false;
        // Posted 50 ms ahead, so the seekTo below runs first and the chain resumes from the new
        // position.
        owner.seekBar.postDelayed(owner.progressRunnable,50);
        long pos = seekBar.getProgress();
        MusicPlayer.seekTo(pos);
        if (owner.isAdded()) {
            // The recorded event joins the start and end position texts; it is skipped when the
            // fragment is detached.
            BehaviorTracker.recordBehavior(owner.getActivity(), "player", "drag(" + BehaviorTracker.joinWithDash(owner.seekStartText, TimeUtils.formatDuration(owner.getActivity(), MusicPlayer.getPosition() / 1000)) + ")");
        }
    }
}
