/*
 * Add-to-queue entry of a playlist's action menu. It loads the playlist's songs and appends their
 * ids to the play queue through the player. It then closes the menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.media.PlaylistRepository;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

import java.util.List;

final class PlaylistQueueListener implements View.OnClickListener {
    final PlaylistMenuClickListener parent;
    final ActionMenu dialog;
    PlaylistQueueListener(PlaylistMenuClickListener paramPlaylistAdapter,ActionMenu dialog) {
        this.parent = paramPlaylistAdapter;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {
        // Left null when the playlist has no songs, so the player receives null in that case.
        long[] songs = null;
        // The songs are queried at click time, so songs added since the row was bound are
        // included.
        List<Song> localArrayList = PlaylistRepository.getSongsInPlaylist(parent.adapter.activity,parent.adapter.playlists.get(parent.position).id);
        if (localArrayList.size() > 0) {
            songs = new long[localArrayList.size()];
            for (int i = 0; i < localArrayList.size(); i++)
                songs[i] = localArrayList.get(i).id;
        }
        MusicPlayer.addToQueue(parent.adapter.activity, songs, SortOrder.NA);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "playlist", "addQueue");
    }
}
