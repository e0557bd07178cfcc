/*
 * Opens the action menu for one playlist row, showing its name, song count and cover. It wires the
 * play, queue, rename and delete entries to listeners that share this object's adapter and
 * position.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.TimeUtils;

final class PlaylistMenuClickListener implements View.OnClickListener {

    final PlaylistAdapter adapter;
    final int position;
    PlaylistMenuClickListener(PlaylistAdapter adaper, int position) {
        this.adapter = adaper;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        // The cover URI repeats the synchronous first-song lookup done when the row was bound.
        ActionMenu dialog = new ActionMenu(adapter.activity, 3, adapter.playlists.get(position).name, TimeUtils.formatQuantity(adapter.activity, R.plurals.Nsongs, adapter.playlists.get(position).songCount), TimeUtils.getAlbumArtUri(adapter.getFirstSongId(adapter.playlists.get(position).id)).toString());
        dialog.playListener = new PlaylistPlayListener(this, dialog);
        dialog.addToQueueListener = new PlaylistQueueListener(this, dialog);
        dialog.renameListener = new PlaylistRenameListener(this, dialog);
        dialog.deleteListener = new PlaylistDeleteListener(this, dialog);
        dialog.show();
    }

}
