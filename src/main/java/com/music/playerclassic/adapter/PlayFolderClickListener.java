/*
 * Handles the folder menu's play action by playing the folder's songs from the first one, then
 * closing the menu and logging the event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.model.Folder;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

import java.util.List;

final class PlayFolderClickListener implements View.OnClickListener {
    final FolderMenuClickListener listener;
    final ActionMenu menu;

    PlayFolderClickListener(FolderMenuClickListener folderMenuClickListener, ActionMenu actionMenu) {
        this.listener = folderMenuClickListener;
        this.menu = actionMenu;
    }

    public final void onClick(View view) {
        List<Song> list = this.listener.adapter.folders.get(this.listener.position).songs;
        // Unlike the other folder actions, this always builds an array, so an empty folder passes
        // a zero-length array rather than null.
        long[] ids = new long[list.size()];
        int i = 0;
        for (Song song : list) {
            ids[i] = song.id;
            i++;
        }
        // Start index 0 means playback begins with the folder's first song.
        MusicPlayer.playAll(this.listener.adapter.activity, ids, 0, -1, SortOrder.NA, false);
        this.menu.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(this.listener.adapter.activity, "folder", "play");
    }
}
