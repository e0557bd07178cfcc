/*
 * Shows the soft keyboard for the search activity's input, passing no flags so it is an ordinary
 * request.
 */
package com.music.playerclassic.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
  final SearchActivity activity;

  ShowKeyboardRunnable(SearchActivity activity) { this.activity = activity; }


  @Override public final void run() {
    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchInput, 0);
  }
}
