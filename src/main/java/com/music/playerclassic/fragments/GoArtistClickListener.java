/*
 * A menu action that moves from a downloaded audio file to its artist page. The path captured when
 * the menu was built is resolved to an artist id only when the item is tapped.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.Navigator;

final class GoArtistClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment whose activity serves the artist lookup, the navigation and the
     * tracking.
     */
    final DownloadListAdapter adapter;
    final String path;
    final ActionMenu dialog;

    GoArtistClickListener(DownloadListAdapter adapter, String path, ActionMenu dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Opens the artist given by DownloadedFragment.getArtistId for this path, then closes the
        // menu and logs goArtist.
        Navigator.openArtist(adapter.fragment.getActivity(), DownloadedFragment.getArtistId(adapter.fragment.getActivity(), path));
        dialog.dismiss();
        BehaviorTracker.recordBehavior(adapter.fragment.getActivity(), "dl_manager", "goArtist");
    }
}
