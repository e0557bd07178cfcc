/*
 * Handles the folder menu's add-to-queue action. The ids of every song in the folder are appended
 * to the player queue with SortOrder.NA, then the menu is closed and the event logged.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Folder;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

import java.util.List;

final class AddFolderToQueueClickListener implements View.OnClickListener {
    final FolderMenuClickListener listener;
    final ActionMenu menu;

    AddFolderToQueueClickListener(FolderMenuClickListener folderMenuClickListener, ActionMenu actionMenu) {
        this.listener = folderMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        List list = this.listener.adapter.folders.get(this.listener.position).songs;
        // An empty folder leaves ids null, and null is what reaches MusicPlayer.addToQueue.
        // Otherwise ids keeps the folder's song order.
        long[] ids = null;
        if (list.size() > 0) {
            ids = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ids[i] = ((Song) list.get(i)).id;
            }
        }
        MusicPlayer.addToQueue(this.listener.adapter.activity, ids, SortOrder.NA);
        this.menu.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(this.listener.adapter.activity, "folder", "addQueue");
    }
}
