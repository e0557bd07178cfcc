/*
 * Handles the folder menu's delete action by asking for confirmation first. The deletion itself
 * waits for ConfirmDeleteFolderClickListener, which reaches the folder through this object's
 * listener and position.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.DeleteMessageDialog;
import com.music.playerclassic.model.Folder;

final class DeleteFolderClickListener implements View.OnClickListener {
    final FolderMenuClickListener listener;
    final ActionMenu menu;

    DeleteFolderClickListener(FolderMenuClickListener folderMenuClickListener, ActionMenu actionMenu) {
        this.listener = folderMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        if (this.listener.adapter.folders.get(this.listener.position) != null) {
            DeleteMessageDialog deleteMessageDialog = new DeleteMessageDialog(this.listener.adapter.activity, 1);
            deleteMessageDialog.clickListener = new ConfirmDeleteFolderClickListener(this);
            deleteMessageDialog.show();
        }
        // The menu is closed and the event logged whether or not the confirmation dialog was
        // shown, and before the user answers it.
        this.menu.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(this.listener.adapter.activity, "folder", "delete");
    }
}
