package com.music.playerclassic.activities;

/**
 * Two-step callback: onStart, then onResult with a string result.
 */
public interface ResultCallback {
  void onStart();

  void onResult(String result);
}
