/*
 * Handles the delete entry of a song's action menu by opening a DeleteMessageDialog whose confirm
 * click is handled by DeleteConfirmListener3. The deletion itself happens only on that
 * confirmation.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.DeleteMessageDialog;

final class DeleteClickListener implements View.OnClickListener {
    final MixedItemClickListener itemListener;
    final ActionMenu menu;

    DeleteClickListener(MixedItemClickListener itemListener, ActionMenu menu) {
        this.itemListener = itemListener;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        DeleteMessageDialog deleteMessageDialog = new DeleteMessageDialog(itemListener.parent.activity, 0);
        // Set before show so the confirmation always finds it. The menu closes at once, and
        // "delete" is recorded here even if the dialog is later cancelled.
        deleteMessageDialog.clickListener = new DeleteConfirmListener3(this);
        deleteMessageDialog.show();
        menu.dismiss();

        BehaviorTracker.recordBehavior(itemListener.parent.activity, itemListener.parent.sourceType == 1
                ? "playlistDetail" : "albumDetail", "delete");
    }
}
