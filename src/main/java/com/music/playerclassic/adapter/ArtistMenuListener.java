/*
 * Opens the action menu for the artist at a fixed adapter position, titled with the artist name
 * and a pluralized song count. The play, add-to-queue, add-to-playlist and delete listeners each
 * receive this listener and the menu, so they can look up the artist through adapter and position
 * and dismiss the menu after acting.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.util.TimeUtils;

final class ArtistMenuListener implements View.OnClickListener {
    final int position;
    final ArtistAdapter adapter;

    ArtistMenuListener(ArtistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        ActionMenu actionFragment = new ActionMenu(adapter.activity, 7, adapter.artists.get(position).name,
                TimeUtils.formatQuantity(adapter.activity, R.plurals.Nsongs,
                        adapter.artists.get(position).songCount), adapter.artists.get(position).name);
        actionFragment.playListener = new PlayArtistListener(this, actionFragment);
        actionFragment.addToQueueListener = new AddArtistQueueListener(this, actionFragment);
        actionFragment.addToPlaylistListener = new AddArtistPlaylistListener(this, actionFragment);
        actionFragment.deleteListener = new DeleteArtistListener(this, actionFragment);
        actionFragment.show();
    }
}
