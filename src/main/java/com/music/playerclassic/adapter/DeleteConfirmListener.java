/*
 * Confirm-button handler for the playlist delete dialog. It deletes the captured playlist through
 * the player, then either reloads the playlists screen or shows a short error toast.
 */
package com.music.playerclassic.adapter;

import android.view.View;
import android.widget.Toast;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.fragments.PlaylistsFragment;
import com.music.playerclassic.models.Playlist;

final class DeleteConfirmListener implements View.OnClickListener {
    final PlaylistDeleteListener parent;
    final Playlist playlist;

    DeleteConfirmListener(PlaylistDeleteListener paramClass, Playlist playlist) {
        this.parent = paramClass;
        this.playlist = playlist;
    }
    @Override
    public final void onClick(View v) {
        // The activity is reached through three hops: delete listener, then menu listener, then
        // adapter. A result above zero counts as success; zero or a negative value shows the
        // toast.
        long id = MusicPlayer.deletePlaylist(parent.parent.adapter.activity, playlist.id);
        if (id > 0) {
            if (parent.parent.adapter.fragment != null)
                if (parent.parent.adapter.fragment instanceof PlaylistsFragment)
                    parent.parent.adapter.fragment.reload();
        }
        else
            Toast.makeText(parent.parent.adapter.activity, "Unable to delete playlist", Toast.LENGTH_SHORT).show();
    }
}
