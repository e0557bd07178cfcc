/*
 * Empty-state listener set on the album RecyclerView; it only holds the setup task that created
 * it.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.view.OnEmptyListener;

final class AlbumsEmptyListener implements OnEmptyListener {
    final SetupAlbumsAdapterTask setupTask;

    AlbumsEmptyListener(SetupAlbumsAdapterTask setupTask) {
        this.setupTask = setupTask;
    }
}
