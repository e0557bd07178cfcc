/*
 * Each tap advances the player's repeat mode, then redraws the repeat/shuffle icon and records the
 * new state as a user action.
 */
package com.music.playerclassic.nowplaying;

import android.view.View;

import com.music.playerclassic.MusicPlayer;

final class RepeatClickListener implements View.OnClickListener{

    final NowPlayingFragment owner;

    RepeatClickListener(NowPlayingFragment fragment){
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        MusicPlayer.cycleRepeatMode();
        owner.updateRepeatShuffleIcon(true);
    }
}
