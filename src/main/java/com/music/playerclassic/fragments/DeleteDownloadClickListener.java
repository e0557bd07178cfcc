package com.music.playerclassic.fragments;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;

final class DeleteDownloadClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final long id;
    final int position;
    final ActionMenu dialog;

    DeleteDownloadClickListener(DownloadListAdapter adapter, long id, int position, ActionMenu dialog) {
        this.adapter = adapter;
        this.id = id;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The id and the file options are set before show so the helper works on this row.
        this.adapter.fragment.loader.trackId = id;
        this.adapter.fragment.loader.showFileOptions = true;
        this.adapter.fragment.loader.show(this.adapter.fragment.getActivity());
        // The confirm dialog appears only when show leaves shown set.
        if (this.adapter.fragment.loader.shown) {
            this.adapter.fragment.loader.dialog.show();
        }

        // Logged under dl_manager whether or not a confirmation is pending.
        BehaviorTracker.recordBehavior(this.adapter.fragment.getActivity(), "dl_manager", "delete");
        dialog.dismiss();
    }
}
