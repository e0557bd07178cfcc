package com.music.playerclassic.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.music.playerclassic.MusicPlayer;

/**
 * Takes the name typed into CreatePlaylistDialog: type 0 creates a playlist with that name and
 * adds the dialog's tracks to it, any other type renames playlist playlistId. The dialog's
 * listener is told once the playlist is made or renamed.
 */
final class PlaylistNameInputCallback implements MaterialDialog.InputCallback {
    final CreatePlaylistDialog owner;
    final Context context;

    PlaylistNameInputCallback(CreatePlaylistDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onInput(MaterialDialog dialog, CharSequence input) {
        String name = input == null ? "" : input.toString().trim();
        if (owner.type == 0) {
            long id = MusicPlayer.createPlaylist(context, name);
            // An empty name or one already in use makes nothing.
            if (id >= 0) MusicPlayer.addToPlaylist(context, owner.trackIds, id, owner.listener);
        } else if (MusicPlayer.renamePlaylist(context, owner.playlistId, name) > 0 && owner.listener != null) {
            owner.listener.onComplete();
        }
    }
}
