/*
 * Carries out a confirmed delete: it removes the track, updates the adapter's list and redraws it,
 * refreshes AlbumFragment when a listener is set, and leaves the screen once the list is empty.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;

final class DeleteConfirmListener3 implements View.OnClickListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener3(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        // The song is looked up once, before the list changes, and that same object is used for
        // both the track deletion and the list removal.
        Song song = clickListener.itemListener.parent.getSongAt(clickListener.itemListener.position);
        TrackQuery.deleteTrack(clickListener.itemListener.parent.activity, song);
        // remove(Object) drops the first element equal to song. The shrunk list is then passed
        // back through updateSongs before notifyDataSetChanged redraws the rows.
        clickListener.itemListener.parent.songs.remove(song);
        clickListener.itemListener.parent.updateSongs(clickListener.itemListener.parent.songs);
        clickListener.itemListener.parent.notifyDataSetChanged();
        if (clickListener.itemListener.parent.listener != null) {
            AlbumFragment.refresh();
        }
        // leave the detail screen once its last song is gone
        if (clickListener.itemListener.parent.songs.size() == 0) {
            clickListener.itemListener.parent.activity.onBackPressed();
        }
    }
}
