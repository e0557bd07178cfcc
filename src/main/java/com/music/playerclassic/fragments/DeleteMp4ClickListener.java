/*
 * Handles delete from a video download's menu. It points the fragment's loader at the download id
 * with file options on, shows the loader, and then shows the loader's confirmation dialog.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;

final class DeleteMp4ClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final long id;
    final int position;
    final ActionMenu dialog;

    DeleteMp4ClickListener(DownloadListAdapter adapter, long id, int position, ActionMenu dialog) {
        this.adapter = adapter;
        this.id = id;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are set before show so that the loader is configured for this row when it is
        // shown.
        adapter.fragment.loader.trackId = id;
        adapter.fragment.loader.showFileOptions = true;
        adapter.fragment.loader.show(adapter.fragment.getActivity());

        // The confirmation appears only if show leaves shown set.
        if (adapter.fragment.loader.shown) {
            adapter.fragment.loader.dialog.show();
        }

        // The menu closes whether or not the confirmation appeared, and this path records no
        // behavior event.
        dialog.dismiss();
    }
}
