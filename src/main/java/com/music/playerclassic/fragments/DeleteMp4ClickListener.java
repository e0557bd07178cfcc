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
        // Same steps as DeleteDownloadClickListener, except that nothing is logged with
        // BehaviorTracker.
        adapter.fragment.deleteHelper.targetId = id;
        adapter.fragment.deleteHelper.targetPosition = position;
        adapter.fragment.deleteHelper.confirmed = true;
        adapter.fragment.deleteHelper.deleteItem(adapter.fragment.getActivity());

        // The confirmation appears only if deleteItem leaves showConfirm set.
        if (adapter.fragment.deleteHelper.showConfirm) {
            adapter.fragment.deleteHelper.confirmDialog.show();
        }

        dialog.dismiss();
    }
}
