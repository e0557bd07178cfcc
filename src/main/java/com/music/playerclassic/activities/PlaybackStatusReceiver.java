/*
 * Receives playback broadcasts for the lock-screen ad activity through a weak reference, so a
 * registered receiver does not keep a destroyed activity reachable. A meta change calls
 * notifyMetaChanged, and a track error shows a toast.
 */
package com.music.playerclassic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.music.playerclassic.R;

import java.lang.ref.WeakReference;

final class PlaybackStatusReceiver extends BroadcastReceiver {
    private final WeakReference<LockScreenAdActivity> activityRef;

    public PlaybackStatusReceiver(LockScreenAdActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A cleared reference means the activity has been collected, and the broadcast is dropped
        // without effect.
        LockScreenAdActivity activity = activityRef.get();
        if (activity != null) {
            // Only the metachanged and trackerror actions have an effect; play state, refresh and
            // playlist changes return without doing anything.
            if (action.equals("com.example.timber.metachanged")) {
                activity.notifyMetaChanged();
            } else if (action.equals("com.example.timber.playstatechanged")) {
                return;
            }
            if (action.equals("com.example.timber.refresh")) {
                return;
            }
            if (action.equals("com.example.timber.playlistchanged")) {
                return;
            }
            if (action.equals("com.example.timber.trackerror")) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, context.getString(R.string.error_playing_track), 0).show();
            }
        }
    }
}
