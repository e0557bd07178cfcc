/*
 * Handles taps in AddToPlaylistDialog's list. Position 0, the synthetic create entry, opens a
 * CreatePlaylistDialog in create mode that carries the owner's track ids and listener. Any other
 * position adds those ids to the tapped playlist through MusicPlayer.addToPlaylist. In both cases
 * the list dialog is dismissed afterwards.
 */
package com.music.playerclassic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.models.Playlist;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final AddToPlaylistDialog owner;
    final Context context;
    final ListView listView;

    PlaylistItemClickListener(AddToPlaylistDialog owner, Context context, ListView listView) {
        this.owner = owner;
        this.context = context;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            CreatePlaylistDialog dialog = new CreatePlaylistDialog(context, owner.trackIds, 0, null, 0L);
            if (owner.listener != null) {
                dialog.listener = owner.listener;
            }
            dialog.show();
        } else {
            ListAdapter adapter = listView.getAdapter();
            // Looked up through the adapter, so the position counts the synthetic row: position 2
            // is the second stored playlist.
            Playlist info = (Playlist) adapter.getItem(position);
            if (info != null) {
                MusicPlayer.addToPlaylist(context, owner.trackIds, info.id, owner.listener);
            }
        }

        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
