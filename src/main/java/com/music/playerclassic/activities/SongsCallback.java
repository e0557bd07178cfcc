/*
 * Receives a list of selected songs through onSongsLoaded.
 */
package com.music.playerclassic.activities;

import com.music.playerclassic.model.Song;

import java.util.List;

public interface SongsCallback {
  void onSongsLoaded(List<Song> selectedSongs);
}
