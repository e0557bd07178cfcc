/*
 * On any focus change of the watched view, posts a task that shows the soft keyboard for the
 * search input.
 */
package com.music.playerclassic.activities;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
  final SearchActivity activity;

  SearchFocusChangeListener(SearchActivity activity) { this.activity = activity; }


  @Override public final void onFocusChange(View view, boolean b) {
    // The focus flag is not checked, so losing focus also posts the task.
    activity.searchInput.post(new ShowKeyboardDelayedRunnable(this));
  }
}
