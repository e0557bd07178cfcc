/*
 * Opens the delete confirmation for one song of an album list and closes the action menu. The
 * actual deletion happens in DeleteSongConfirmListener when the user confirms.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.DeleteMessageDialog;

final class DeleteSongListener implements View.OnClickListener {
    final ActionMenu dialog;
    final SongMenuListener menuListener;

    DeleteSongListener(SongMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Show the confirmation message
        DeleteMessageDialog messageDialog = new DeleteMessageDialog(menuListener.adapter.activity, 0);
        messageDialog.clickListener = new DeleteSongConfirmListener(this);
        messageDialog.show();

        // Hide the original dialog
        dialog.dismiss();
        // Recorded under "artistDetail" as "delete" even though the confirmation may still be
        // declined.
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artistDetail", "delete");
    }
}
