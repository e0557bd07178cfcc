/*
 * Fills the add-songs screen's list. doInBackground queries every track once and drops those whose
 * paths arrived in the "songs" intent extra. It then calls SongIndexer.buildIndex and builds a
 * SelectableSongAdapter over the remaining songs. onPostExecute attaches that adapter to the list
 * with a divider. Results are written straight into the activity's songs and adapter fields, so
 * the adapter is null until doInBackground has run.
 */
package com.music.playerclassic.activities;

import android.content.Intent;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.adapter.SelectableSongAdapter;
import com.music.playerclassic.media.SongIndexer;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

final class AddSongsLoadTask extends AsyncLoadTask {
  final AddSongsListActivity activity;

  private AddSongsLoadTask(AddSongsListActivity activity) { this.activity = activity; }

  /**
   * The byte argument is ignored; it only selects this package-visible constructor.
   */
  AddSongsLoadTask(AddSongsListActivity activity, byte unused) { this(activity); }


  @Override protected final void onPreExecute() { }

  @Override protected final Object doInBackground(Object[] params) {
    // A list already on the activity is reused rather than queried again, and the removals below
    // change that same list.
    if (activity.songs == null) {
      activity.songs = TrackQuery.getAllTracks(activity);
    }

    Intent intent = activity.getIntent();
    if (intent != null) {
      List<String> ids = intent.getStringArrayListExtra("songs");
      List<Song> selected = new ArrayList<>();
      // drop the songs that were passed in as already added
      if (ids != null && ids.size() > 0) {
        for (Song song : activity.songs) {
          // Songs match by their path against the extra's strings. They are collected first and
          // removed in a second loop, because removing inside this for-each would throw
          // ConcurrentModificationException.
          if (ids.contains(song.path))
            selected.add(song);
        }
        for (Song song : selected) {
          activity.songs.remove(song);
        }
      }
    }

    SongIndexer.buildIndex(activity);

    activity.adapter = new SelectableSongAdapter(activity, activity.songs, activity.selectionListener);
    // The string is only a marker; onPostExecute does not read it.
    return "Executed";
  }

  @Override protected final void onPostExecute(Object result) {
    activity.recyclerView.setAdapter(activity.adapter);
    activity.recyclerView.addItemDecoration(new DividerItemDecoration(activity, activity.dividerPadding));
  }
}
