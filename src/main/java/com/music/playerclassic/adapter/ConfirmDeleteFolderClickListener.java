/*
 * Runs when the user confirms deleting a folder. It passes the ids of the folder's tracks to
 * TrackQuery.deleteTracks, then clears the folder fragment's reload-pending flag.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Folder;
import com.music.playerclassic.model.Song;

import java.util.List;

final class ConfirmDeleteFolderClickListener implements View.OnClickListener {
    final DeleteFolderClickListener parent;

    ConfirmDeleteFolderClickListener(DeleteFolderClickListener deleteFolderClickListener) {
        this.parent = deleteFolderClickListener;
    }

    public final void onClick(View view) {
        List list = this.parent.listener.adapter.folders.get(this.parent.listener.position).songs;
        // As in the other folder actions, ids stays null for an empty folder and is passed on as
        // null.
        long[] ids = null;
        if (list.size() > 0) {
            ids = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ids[i] = ((Song) list.get(i)).id;
            }
        }
        TrackQuery.deleteTracks(this.parent.listener.adapter.activity, ids);
        // The adapter's fragment reference can be null, so it is checked before the flag is set.
        if (this.parent.listener.adapter.fragment != null) {
            this.parent.listener.adapter.fragment.setReloadPending(false);
        }
    }
}
