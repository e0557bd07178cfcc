/*
 * First step of deleting an artist: shows a delete confirmation dialog wired to
 * DeleteArtistConfirmListener, then closes the action menu and records the event. Nothing is
 * deleted until the confirmation is clicked.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.DeleteMessageDialog;

final class DeleteArtistListener implements View.OnClickListener {
    final ActionMenu dialog;
    final ArtistMenuListener menuListener;

    DeleteArtistListener(ArtistMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DeleteMessageDialog messageDialog = new DeleteMessageDialog(menuListener.adapter.activity, 0);
        // The confirm listener reaches the artist through this listener's menuListener.
        messageDialog.clickListener = new DeleteArtistConfirmListener(this);
        messageDialog.show();
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artist", "delete");
    }
}
