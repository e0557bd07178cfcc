/*
 * Runs after a playlist rename completes and reloads the playlists list. It does so only when the
 * adapter's fragment is present and is a PlaylistsFragment.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.fragments.PlaylistsFragment;

final class RenameCallback implements ActionCallback {
    final PlaylistRenameListener owner;
    RenameCallback(PlaylistRenameListener paramPlaylistAdapter) {
        this.owner = paramPlaylistAdapter;
    }
    @Override
    public final void onComplete() {
        if (owner.parent.adapter.fragment != null)
            if (owner.parent.adapter.fragment instanceof PlaylistsFragment)
                owner.parent.adapter.fragment.reload();
    }
}
