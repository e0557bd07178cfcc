/*
 * Handles the add-to-playlist entry of a song's action menu. It opens AddToPlaylistDialog for the
 * song at the item's position and attaches AddPlaylistCallback2 for completion. It then closes the
 * menu and records "addPlaylist".
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;

final class AddPlaylistClickListener implements View.OnClickListener {
    final MixedItemClickListener itemListener;
    final ActionMenu menu;

    AddPlaylistClickListener(MixedItemClickListener itemListener, ActionMenu menu) {
        this.itemListener = itemListener;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(itemListener.parent.activity,
                itemListener.parent.getSongAt(itemListener.position));
        // The callback is set before show, so it is in place whenever the dialog completes.
        addToPlaylistDialog.listener = new AddPlaylistCallback2(this);
        addToPlaylistDialog.show();
        menu.dismiss();

        // sourceType 1 is logged as playlistDetail, and any other value as albumDetail.
        BehaviorTracker.recordBehavior(itemListener.parent.activity, itemListener.parent.sourceType == 1
                ? "playlistDetail" : "albumDetail", "addPlaylist");
    }
}
