package com.music.playerclassic.activities;

/**
 * Search callbacks: onResult with each new query, onSearchCleared when the search box is cleared.
 */
public interface ResultCallback {
  void onSearchCleared();

  void onResult(String result);
}
