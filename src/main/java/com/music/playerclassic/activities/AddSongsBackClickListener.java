/*
 * Closes the add-songs screen on click by finishing the activity passed to the constructor.
 */
package com.music.playerclassic.activities;

import android.view.View;

final class AddSongsBackClickListener implements View.OnClickListener {
  final AddSongsListActivity activity;

  AddSongsBackClickListener(AddSongsListActivity activity) { this.activity = activity; }


  @Override public final void onClick(View view) {
    activity.finish();
  }
}
