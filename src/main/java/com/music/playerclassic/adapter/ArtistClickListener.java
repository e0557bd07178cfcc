/*
 * Opens the artist screen for the song at the action menu's position through Navigator, using that
 * song's artistId. It then closes the menu and records "goArtist".
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.Navigator;

final class ArtistClickListener implements View.OnClickListener {
    final MixedItemClickListener itemListener;
    final ActionMenu menu;

    ArtistClickListener(MixedItemClickListener itemListener, ActionMenu menu) {
        this.itemListener = itemListener;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openArtist(itemListener.parent.activity, itemListener.parent.getSongAt(itemListener.position).artistId);
        menu.dismiss();

        // Same sourceType split as the other menu actions: 1 means playlistDetail, and anything
        // else means albumDetail.
        BehaviorTracker.recordBehavior(itemListener.parent.activity, itemListener.parent.sourceType == 1
                ? "playlistDetail" : "albumDetail", "goArtist");
    }
}
