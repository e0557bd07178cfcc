/*
 * Toggles one song in the selection adapter's selectedSongs, redraws all rows and reports the
 * whole current selection through listener.onSongsLoaded.
 */
package com.music.playerclassic.adapter;

import android.view.View;

import com.music.playerclassic.model.Song;

final class SongSelectClickListener implements View.OnClickListener {
    final SelectableSongAdapter selectionAdapter;
    final Song song;

    SongSelectClickListener(SelectableSongAdapter selectableSongAdapter, Song song) {
        this.selectionAdapter = selectableSongAdapter;
        this.song = song;
    }

    public final void onClick(View view) {
        // Membership is checked with the collection's contains, so it follows Song's equality. A
        // second tap on the same song removes it again.
        if (this.selectionAdapter.selectedSongs.contains(this.song)) {
            this.selectionAdapter.selectedSongs.remove(this.song);
        } else {
            this.selectionAdapter.selectedSongs.add(this.song);
        }
        this.selectionAdapter.notifyDataSetChanged();
        // listener is called without a null check, so it must be set before any row is tapped.
        this.selectionAdapter.listener.onSongsLoaded(this.selectionAdapter.selectedSongs);
    }
}
