/*
 * Shows the search box's clear button while there is text and hides it when the text is empty.
 */
package com.music.playerclassic.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
  final SearchActivity activity;

  SearchTextWatcher(SearchActivity activity) { this.activity = activity; }


  @Override public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // INVISIBLE keeps the button's space in the layout, so the layout does not shift when it
    // toggles.
    if (charSequence.length() > 0)
      activity.clearButton.setVisibility(View.VISIBLE);
    else activity.clearButton.setVisibility(View.INVISIBLE);
  }

  @Override public final void afterTextChanged(Editable editable) {
  }
}
