/*
 * Forwards media player completion to BrowserFragment.onPlaybackComplete.
 */
package com.music.playerclassic.browser;

import android.media.MediaPlayer;

final class PlaybackListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    final BrowserFragment owner;

    private PlaybackListener(BrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // Returning false marks the error unhandled, so MediaPlayer then calls onCompletion and
        // errors also end in onPlaybackComplete.
        return false;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        owner.onPlaybackComplete();
    }


    /**
     * Package-visible entry point that delegates to the private constructor.
     */
    PlaybackListener(BrowserFragment owner, byte b) {
        this(owner);
    }
}
