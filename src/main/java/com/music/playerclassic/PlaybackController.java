package com.music.playerclassic;

import android.content.ContextWrapper;
import android.content.ServiceConnection;

/**
 * The token that MusicPlayer.bindToService hands out: the context that bound the playback
 * service and the connection it bound with, so that unbindFromService can undo that binding.
 */
public final class PlaybackController {
    final ContextWrapper context;
    final ServiceConnection connection;

    PlaybackController(ContextWrapper context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }
}
