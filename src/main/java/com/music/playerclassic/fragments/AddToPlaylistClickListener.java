/*
 * Handles the add-to-playlist item of an audio download's menu: it resolves the captured file path
 * to one audio id, opens a playlist picker for it with a PlaylistPickedCallback attached, closes
 * the menu and records addPlaylist under dl_manager.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;

final class AddToPlaylistClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String path;
    final ActionMenu dialog;

    AddToPlaylistClickListener(DownloadListAdapter adapter, String path, ActionMenu dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The picker takes an id array, so the path's single id is wrapped in a one-element array.
        long[] ids = {DownloadedFragment.getAudioId(this.adapter.fragment.getActivity(), this.path)};
        AddToPlaylistDialog playlistDialog = new AddToPlaylistDialog(this.adapter.fragment.getActivity(), ids);
        playlistDialog.listener = new PlaylistPickedCallback(this);
        playlistDialog.show();
        dialog.dismiss();
        BehaviorTracker.recordBehavior(this.adapter.fragment.getActivity(), "dl_manager", "addPlaylist");
    }
}
