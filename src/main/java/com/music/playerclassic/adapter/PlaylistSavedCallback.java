/*
 * Called when the playlist dialog opened from a song menu completes. It reloads the playlists tab
 * so the new contents show.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.R;
import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.fragments.MainPagerFragment;
import com.music.playerclassic.fragments.PlaylistsFragment;

final class PlaylistSavedCallback implements ActionCallback {
    final AddToPlaylistClickListener parent;

    PlaylistSavedCallback(AddToPlaylistClickListener addToPlaylistClickListener) {
        this.parent = addToPlaylistClickListener;
    }

    @Override
    public final void onComplete() {
        try {
            // If the container holds a fragment other than MainPagerFragment, the cast throws. The
            // catch below drops that and any other exception, so no reload happens.
            MainPagerFragment mainPagerFragment = (MainPagerFragment) this.parent.listener.adapter.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (mainPagerFragment != null) {
                PlaylistsFragment playlistsFragment = mainPagerFragment.getPlaylistsFragment();
                if (playlistsFragment != null) {
                    playlistsFragment.reload();
                }
            }
        } catch (Exception e) {
        }
    }
}
