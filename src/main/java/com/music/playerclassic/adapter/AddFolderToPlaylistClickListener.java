/*
 * Handles the folder menu's add-to-playlist action. It collects the ids of the folder's songs,
 * opens the playlist picker with them, closes the action menu and logs the event under "folder".
 * When the dialog reports completion, PlaylistAddedCallback2 marks the folder fragment for reload.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;
import com.music.playerclassic.model.Folder;
import com.music.playerclassic.model.Song;

import java.util.List;

final class AddFolderToPlaylistClickListener implements View.OnClickListener {
    final FolderMenuClickListener listener;
    final ActionMenu menu;

    AddFolderToPlaylistClickListener(FolderMenuClickListener folderMenuClickListener, ActionMenu actionMenu) {
        this.listener = folderMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        // The folder is found by the position captured when the row was bound, so that index must
        // still be valid in folders at click time.
        List list = this.listener.adapter.folders.get(this.listener.position).songs;
        // ids stays null for a folder with no songs, and null is what the dialog receives. Three
        // songs give a three-element array in list order.
        long[] ids = null;
        if (list.size() > 0) {
            ids = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ids[i] = ((Song) list.get(i)).id;
            }
        }
        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(this.listener.adapter.activity, ids);
        addToPlaylistDialog.listener = new PlaylistAddedCallback2(this);
        addToPlaylistDialog.show();
        this.menu.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(this.listener.adapter.activity, "folder", "addPlaylist");
    }
}
