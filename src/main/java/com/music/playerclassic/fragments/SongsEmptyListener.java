/*
 * Empty-state listener set on the song RecyclerView; it only holds the setup task that created it.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.view.OnEmptyListener;

final class SongsEmptyListener implements OnEmptyListener {
    final SetupSongsAdapterTask setupTask;

    SongsEmptyListener(SetupSongsAdapterTask setupTask) {
        this.setupTask = setupTask;
    }
}
