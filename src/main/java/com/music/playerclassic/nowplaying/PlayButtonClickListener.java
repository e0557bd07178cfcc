/*
 * Handles taps on the main play/pause button. It flips and animates the button at once and sets
 * skipNextUpdate, so the resulting notifyMetaChanged leaves title and covers alone. Playback is
 * toggled 200 ms later.
 */
package com.music.playerclassic.nowplaying;

import android.os.Handler;
import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener{

    final NowPlayingFragment owner;

    PlayButtonClickListener(NowPlayingFragment owner){
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        owner.skipNextUpdate = true;
        if (!owner.playPauseButton.played) {
            owner.playPauseButton.setPlayed(true);
            owner.playPauseButton.animatePlayPause();
        } else {
            owner.playPauseButton.setPlayed(false);
            owner.playPauseButton.animatePlayPause();
        }
        new Handler().postDelayed(new DelayedPlayToggleRunnable(this), 200);

    }
}
