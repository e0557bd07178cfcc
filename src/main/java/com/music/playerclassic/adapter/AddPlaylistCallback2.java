/*
 * Completion callback for the add-to-playlist dialog opened from a song's action menu; it
 * refreshes AlbumFragment, but only when the owning adapter has a listener set.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.fragments.album.AlbumFragment;

final class AddPlaylistCallback2 implements ActionCallback {
    final AddPlaylistClickListener clickListener;

    AddPlaylistCallback2(AddPlaylistClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onComplete() {
        if (clickListener.itemListener.parent.listener != null) {
            AlbumFragment.refresh();
        }
    }
}
