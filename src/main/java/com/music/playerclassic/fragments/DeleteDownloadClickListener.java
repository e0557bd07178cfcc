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
        // Id, position and confirmed are set before deleteItem so the helper works on this row.
        this.adapter.fragment.deleteHelper.targetId = id;
        this.adapter.fragment.deleteHelper.targetPosition = this.position;
        this.adapter.fragment.deleteHelper.confirmed = true;
        this.adapter.fragment.deleteHelper.deleteItem(this.adapter.fragment.getActivity());
        // The confirm dialog appears only when showConfirm is set after deleteItem.
        if (this.adapter.fragment.deleteHelper.showConfirm) {
            this.adapter.fragment.deleteHelper.confirmDialog.show();
        }

        // Logged under dl_manager whether or not a confirmation is pending.
        BehaviorTracker.recordBehavior(this.adapter.fragment.getActivity(), "dl_manager", "delete");
        dialog.dismiss();
    }
}
