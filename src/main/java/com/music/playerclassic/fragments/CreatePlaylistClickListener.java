/*
 * Click handler for the create-playlist button in the playlist list header: while the fragment is
 * attached it shows a CreatePlaylistDialog whose completion callback reloads the playlists through
 * ReloadCallback.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.dialog.CreatePlaylistDialog;

final class CreatePlaylistClickListener implements View.OnClickListener {
    final PlaylistsFragment fragment;

    CreatePlaylistClickListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        if(fragment.isAdded()) {
            CreatePlaylistDialog dialog = new CreatePlaylistDialog(fragment.getActivity(), 0, (String) null, 0L);
            dialog.listener = new ReloadCallback(fragment);
            dialog.show();
        }
    }
}
