/*
 * Handles taps on the cover's play/pause icon by setting skipNextUpdate and posting the toggle 250
 * ms later on a new Handler.
 */
package com.music.playerclassic.nowplaying;

import android.os.Handler;
import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener{
    final NowPlayingFragment owner;

    PlayPauseClickListener(NowPlayingFragment owner){
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        owner.skipNextUpdate = true;

        new Handler().postDelayed(new DelayedPlayPauseRunnable(this), 250);
    }
}
