/*
 * A menu action that moves from a downloaded audio file to its album page. The path captured when
 * the menu was built is resolved to an album id only when the item is tapped.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.Navigator;

final class GoAlbumClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment whose activity serves the album lookup, the navigation and the
     * tracking.
     */
    final DownloadListAdapter adapter;
    final String path;
    final ActionMenu dialog;

    GoAlbumClickListener(DownloadListAdapter adapter, String path, ActionMenu dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Opens the album given by DownloadedFragment.getAlbumId for this path, then closes the
        // menu and logs goAlbum.
        Navigator.openAlbum(adapter.fragment.getActivity(), DownloadedFragment.getAlbumId(adapter.fragment.getActivity(), path));
        dialog.dismiss();
        BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "goAlbum");
    }
}
