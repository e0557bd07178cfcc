package com.music.playerclassic.activities;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.event.SongListEvent;

import de.greenrobot.event.EventBus;

final class AddSongsDoneListener implements View.OnClickListener {
    final AddSongsListActivity activity;

    AddSongsDoneListener(AddSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BehaviorTracker.recordBehavior(activity, "NULL", "playlistAdd");
        activity.finish();
        // The ticked songs go to the open playlist screen (MainActivity.onEvent), which shows them
        // and saves them to the playlist.
        if (activity.adapter != null) {
            EventBus.getDefault().post(new SongListEvent(activity.adapter.selectedSongs));
        }
    }
}
