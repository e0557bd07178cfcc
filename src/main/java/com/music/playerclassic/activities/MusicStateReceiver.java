/*
 * Turns the player's broadcast actions into calls on a MusicBaseActivity: metadata, refresh and
 * playlist changes go to the matching notify method, and a track error shows a toast.
 */
package com.music.playerclassic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.music.playerclassic.R;

import java.lang.ref.WeakReference;

final class MusicStateReceiver extends BroadcastReceiver {
    /**
     * The activity is held weakly, so a receiver still registered does not keep a finished
     * activity alive; broadcasts after it is collected do nothing.
     */
    private final WeakReference<MusicBaseActivity> activityRef;

    public MusicStateReceiver(MusicBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is compared by string equality, and actions that match none of the branches
        // do nothing.
        String what = intent.getAction();
        MusicBaseActivity activity = activityRef.get();
        if (activity != null) {
            if (what.equals("com.example.timber.metachanged")) {
                activity.notifyMetaChanged();
            } else if (what.equals("com.example.timber.playstatechanged")) {
                // play state changes need no handling here
            } else if (what.equals("com.example.timber.refresh")) {
                activity.notifyRefresh();
            } else if (what.equals("com.example.timber.playlistchanged")) {
                activity.notifyPlaylistChanged();
            } else if (what.equals("com.example.timber.trackerror")) {
                // The toast is shown on the activity, while the message text comes from the
                // receiving context.
                Toast.makeText(activity, context.getString(R.string.error_playing_track),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
