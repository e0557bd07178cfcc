/*
 * Called when the playlist dialog opened from the folder menu completes. It sets the folder
 * fragment's reload-pending flag to true.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.callbacks.ActionCallback;

final class PlaylistAddedCallback2 implements ActionCallback {
    final AddFolderToPlaylistClickListener parent;

    PlaylistAddedCallback2(AddFolderToPlaylistClickListener addFolderToPlaylistClickListener) {
        this.parent = addFolderToPlaylistClickListener;
    }

    @Override
    public final void onComplete() {
        this.parent.listener.adapter.fragment.setReloadPending(true);
    }
}
