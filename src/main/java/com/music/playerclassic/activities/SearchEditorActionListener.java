/*
 * Runs a search when the keyboard's action key or Enter is pressed in a non-empty search box. It
 * hides the keyboard, calls activity.search with the text and logs the search event. It returns
 * true only when the search ran, so the editor keeps its default handling otherwise.
 */
package com.music.playerclassic.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;
import com.music.playerclassic.util.AppUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchActivity activity;

  public SearchEditorActionListener(SearchActivity activity) { this.activity = activity; }


  @Override public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    boolean handle = false;
    // Five action ids count, or a key-down Enter event; && binds tighter than ||, so the Enter
    // check is one whole alternative. Example: typing "jazz" and pressing Enter with actionId
    // IME_NULL still searches.
    if (textView != null && textView.getText() != null && !TextUtils.isEmpty(textView.getText().toString())
        && (actionId == EditorInfo.IME_ACTION_GO
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_SEARCH
            || event != null && event.getAction() == KeyEvent.ACTION_DOWN
               && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      AppUtils.hideKeyboard(activity);

      // The text is passed as typed, without trimming.
      String keyword = textView.getText().toString();
      activity.search(keyword);
      handle = true;

      AppEvents.logMusicSearch(activity, "Music_Search_Home", keyword);
      BehaviorTracker.recordBehavior(activity, "search", "keyboardSearch");
    }
    return handle;
  }
}
