package com.music.playerclassic.activities;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.model.Song;

import java.util.List;
import com.music.playerclassic.events.PlaylistUpdateEvent;

import de.greenrobot.event.EventBus;

final class AddSongsDoneListener implements View.OnClickListener {
    final AddSongsListActivity activity;

    AddSongsDoneListener(AddSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BehaviorTracker.recordBehavior(activity, "NULL", "playlistAdd");
        // The ticked songs are appended to the playlist before the screen closes.
        if (activity.adapter != null) {
            List<Song> selected = activity.adapter.selectedSongs;
            long[] ids = new long[selected.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = selected.get(i).id;
            }
            MusicPlayer.addToPlaylist(activity, ids, activity.playlist.id, null);
        }
        activity.finish();
        EventBus.getDefault().post(new PlaylistUpdateEvent(activity.playlist.id));
    }
}
