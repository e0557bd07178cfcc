/*
 * Starts playback of every song of the artist chosen in the action menu, then closes the menu and
 * records the event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;

final class PlayArtistListener implements View.OnClickListener {
    final ActionMenu dialog;
    final ArtistMenuListener menuListener;

    PlayArtistListener(ArtistMenuListener menuListener, ActionMenu dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The artist is looked up by the position the menu was created for, and the final false is
        // passed to MusicPlayer.playArtist as is.
        MusicPlayer.playArtist(menuListener.adapter.activity,
                menuListener.adapter.artists.get(menuListener.position).id, false);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(menuListener.adapter.activity, "artist", "play");
    }
}
