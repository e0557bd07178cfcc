/*
 * Toggles select-all on the add-songs list: a full selection is cleared, anything less becomes
 * every song, then the list is redrawn and the listener gets the new selection.
 */
package com.music.playerclassic.activities;

import android.view.View;

import com.music.playerclassic.adapter.SelectableSongAdapter;

final class AddSongsSelectAllClickListener implements View.OnClickListener {
  final AddSongsListActivity activity;

  AddSongsSelectAllClickListener(AddSongsListActivity activity) { this.activity = activity; }


  @Override public final void onClick(View view) {
    SelectableSongAdapter adapter = activity.adapter;
    if (adapter == null) return;
    int selectedCount = adapter.selectedSongs.size();
    // Example: 5 of 5 selected clears to 0; 3 of 5 selects all 5, and 0 selected always takes the
    // select-all branch.
    if (selectedCount > 0 && adapter.songs != null && selectedCount == adapter.songs.size()) {
      adapter.selectedSongs.clear();
    } else {
      adapter.selectedSongs.clear();
      adapter.selectedSongs.addAll(adapter.songs);
    }
    adapter.notifyDataSetChanged();
    if (adapter.listener != null)
      adapter.listener.onSongsLoaded(adapter.selectedSongs);
  }
}
