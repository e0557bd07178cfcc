/*
 * Shows the soft keyboard for the search input, reaching the activity through the focus listener
 * that posted this task.
 */
package com.music.playerclassic.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardDelayedRunnable implements Runnable {
  final SearchFocusChangeListener listener;

  ShowKeyboardDelayedRunnable(SearchFocusChangeListener listener) { this.listener = listener; }


  @Override public final void run() {
    InputMethodManager inputMethodManager = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
    // decline it.
    inputMethodManager.showSoftInput(listener.activity.searchInput, InputMethodManager.SHOW_IMPLICIT);
  }
}
