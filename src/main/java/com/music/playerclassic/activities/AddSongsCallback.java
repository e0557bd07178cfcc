/*
 * Updates the add-songs screen each time the selected songs change. The title shows the selection
 * count, and the add button is enabled and turned white only for a non-empty selection. The
 * add-all button switches between its add and cancel labels.
 */
package com.music.playerclassic.activities;

import com.music.playerclassic.R;
import com.music.playerclassic.model.Song;

import java.util.List;

final class AddSongsCallback implements SongsCallback {
    final AddSongsListActivity activity;

    AddSongsCallback(AddSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSongsLoaded(List<Song> songs) {
        if (songs != null && songs.size() > 0) {
            activity.titleView.setText(activity.getString(R.string.select_songs_count2, songs.size()));
            activity.addSongButton.setEnabled(true);
            activity.addSongButton.setTextColor(activity.getResources().getColor(R.color.white));
            // The cancel label appears only when the selection size equals the activity's song
            // list size; for example, 12 of 12 shows cancel_add_all, and 11 of 12 shows add_all.
            if (activity.songs != null && songs.size() == activity.songs.size()) {
                activity.addAllButton.setText(R.string.cancle_add_all);
            } else {
                activity.addAllButton.setText(R.string.add_all);
            }
        } else {
            // Null and empty selections both land here: the count reads 0 and the add button is
            // disabled and greyed.
            activity.titleView.setText(activity.getString(R.string.select_songs_count1, 0));
            activity.addSongButton.setEnabled(false);
            activity.addAllButton.setText(R.string.add_all);
            activity.addSongButton.setTextColor(activity.getResources().getColor(R.color.add_song_text_disable_color));
        }
    }
}
