/*
 * Play entry of a playlist's action menu. It loads the playlist's songs and hands their ids to the
 * player, starting from the first. It then closes the menu and records a usage event.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.media.PlaylistRepository;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.SortOrder;

import java.util.List;

final class PlaylistPlayListener implements View.OnClickListener {
    final PlaylistMenuClickListener parent;
    final ActionMenu dialog;
    PlaylistPlayListener(PlaylistMenuClickListener paramPlaylistAdapter,ActionMenu dialog) {
        this.parent = paramPlaylistAdapter;
        this.dialog = dialog;

    }
    @Override
    public final void onClick(View v) {
        // Stays null for an empty playlist and is passed to the player that way.
        long[] songs = null;
        List<Song> localArrayList = PlaylistRepository.getSongsInPlaylist(parent.adapter.activity,parent.adapter.playlists.get(parent.position).id);
        if (localArrayList.size() > 0) {
            songs = new long[localArrayList.size()];
            // Ids are copied in playlist order; for example, songs with ids 7, 3 and 9 become {7,
            // 3, 9}.
            for (int i = 0; i < localArrayList.size(); i++)
                songs[i] = localArrayList.get(i).id;
        }
        MusicPlayer.playAll(parent.adapter.activity, songs, 0, -1, SortOrder.NA, false);
        dialog.dismiss();
        com.app.utils.BehaviorTracker.recordBehavior(parent.adapter.activity, "playlist", "play");
    }
}
