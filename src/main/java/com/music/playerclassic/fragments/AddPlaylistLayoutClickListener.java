/*
 * Opens the playlist-creation dialog when the add-playlist row is tapped, but only while the
 * fragment is attached, and sets the dialog's listener so the playlist list reloads once the
 * dialog reports completion.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.dialog.CreatePlaylistDialog;

final class AddPlaylistLayoutClickListener implements View.OnClickListener {
    final PlaylistsFragment fragment;

    AddPlaylistLayoutClickListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if(this.fragment.isAdded()) {
            byte type = 0;
            CreatePlaylistDialog dialog = new CreatePlaylistDialog(this.fragment.getActivity(), type, (String) null, 0L);
            dialog.listener = new ReloadCallback(fragment);
            dialog.show();
        }
    }
}
