package com.music.playerclassic.activities;

import android.view.View;

import com.app.utils.BehaviorTracker;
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
        activity.finish();
        EventBus.getDefault().post(new PlaylistUpdateEvent(activity.playlist.id));
    }
}
