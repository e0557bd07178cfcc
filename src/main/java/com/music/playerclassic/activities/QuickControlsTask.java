/*
 * Places a new QuickControlsFragment into quickcontrols_container in doInBackground. onPostExecute
 * then sets a click listener on QuickControlsFragment.controlsView that opens now playing. That
 * view is a static field, so it must already be set when onPostExecute runs.
 */
package com.music.playerclassic.activities;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.QuickControlsFragment;

public final class QuickControlsTask extends AsyncLoadTask {

  @Override protected final void onPreExecute() {

  }

  @Override protected final Object doInBackground(Object[] params) {
    return attachFragment();
  }

  @Override protected final void onPostExecute(Object result) {
    QuickControlsFragment.controlsView.setOnClickListener(new QuickControlsClickListener(this));
  }

  QuickControlsFragment fragment;
  final MusicBaseActivity activity;

  public QuickControlsTask(MusicBaseActivity activity) { this.activity = activity; }


  private String attachFragment() {
    try {
      fragment = new QuickControlsFragment();
      // commitAllowingStateLoss does not throw when state has been saved, unlike commit; other
      // exceptions are swallowed and the task still returns normally.
      activity.getSupportFragmentManager().beginTransaction()
        .replace(R.id.quickcontrols_container, fragment)
        .commitAllowingStateLoss();
    } catch (Exception ignored) {
    }
    return "Executed";
  }
}
