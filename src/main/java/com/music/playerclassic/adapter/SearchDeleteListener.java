/*
 * Delete entry of a search song's menu. It opens a delete confirmation whose confirm button runs
 * the actual deletion, then closes the action menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.DeleteMessageDialog;

final class SearchDeleteListener implements View.OnClickListener {
    final SearchItemMenuListener parent;
    final ActionMenu dialog;
    SearchDeleteListener(SearchItemMenuListener paramSearchSongAdapter, ActionMenu dialog) {
        this.parent = paramSearchSongAdapter;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {

        DeleteMessageDialog dialog = new DeleteMessageDialog(parent.adapter.activity, 0);
        dialog.clickListener = new SearchDeleteCallback(this);
        dialog.show();
        // this.dialog is the action menu, not the confirmation shown above.
        this.dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "search", "delete");

    }
}
