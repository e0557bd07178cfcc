package com.music.playerclassic.nowplaying;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.TimeUtils;

/**
 * Moves the seek bar and position text to the player position. It reposts every 50 ms only while
 * playing and not dragging; otherwise the chain stops until notifyMetaChanged or the end of a drag
 * restarts it.
 */
final class PlayProgressRunnable implements Runnable {

    final NowPlayingFragment owner;

    PlayProgressRunnable(NowPlayingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        if (owner.seekBar != null) {
            final long pos = MusicPlayer.getPosition();

            owner.seekBar.setProgress((int)pos);

            if(owner.positionText!=null&&owner.getActivity()!=null){
                owner.positionText.setText(TimeUtils.formatDuration(owner.getActivity(),pos/1000));
            }

        }
        if (owner.seekBar != null && MusicPlayer.isPlaying() && !owner.seeking) {
            owner.seekBar.postDelayed(owner.progressRunnable, 50);
        }


    }
}
