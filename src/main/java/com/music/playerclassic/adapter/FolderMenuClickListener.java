/*
 * Opens the action menu for one folder row. It wires the play, add-to-queue, add-to-playlist and
 * delete entries to listeners that share this object's adapter and position.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Folder;

final class FolderMenuClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final int position;

    FolderMenuClickListener(FolderAdapter folderAdapter, int i) {
        this.adapter = folderAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        // The menu is built with type 9, the folder title, a subtitle such as 12 followed by the
        // songs string, and the folder path.
        ActionMenu actionMenu = new ActionMenu(this.adapter.activity, 9, this.adapter.folders.get(this.position).title, this.adapter.folders.get(this.position).songs.size() + " " + this.adapter.activity.getString(R.string.songs), this.adapter.folders.get(this.position).path);
        actionMenu.playListener = new PlayFolderClickListener(this, actionMenu);
        actionMenu.addToQueueListener = new AddFolderToQueueClickListener(this, actionMenu);
        actionMenu.addToPlaylistListener = new AddFolderToPlaylistClickListener(this, actionMenu);
        actionMenu.deleteListener = new DeleteFolderClickListener(this, actionMenu);
        actionMenu.show();
    }
}
