/*
 * Removes one song from the player's queue and from the adapter's list, then redraws every row and
 * tells the adapter's listener.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.model.Song;

final class RemoveSongClickListener implements View.OnClickListener {
    final PlayingQueueAdapter adapter;
    final int position;

    RemoveSongClickListener(PlayingQueueAdapter playingQueueAdapter, int i) {
        this.adapter = playingQueueAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        MusicPlayer.removeTrack(this.adapter.songs.get(this.position).id);
        this.adapter.songs.remove(this.position);
        // A full refresh rebinds all rows so each remove button gets its new position. After row 2
        // is removed, the old row 3 is bound as 2.
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            this.adapter.listener.onDataChanged();
        }
    }
}
