/*
 * Opens the artist screen for the artist id carried in MainActivity's pending intent extras, and
 * does nothing when there is no pending intent or no extras.
 */
package com.music.playerclassic.activities;

import android.os.Bundle;

import com.music.playerclassic.util.Navigator;

final class OpenArtistRunnable implements Runnable {
    final MainActivity activity;

    OpenArtistRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.pendingIntent != null) {
            Bundle bundle;
            long id;
            bundle = activity.pendingIntent.getExtras();
            if (bundle != null) {
                // Bundle.getLong returns 0 when artist_id is missing, so in that case the artist
                // fragment is shown for id 0.
                id = bundle.getLong("artist_id");
                Navigator.showArtistFragment(activity, id, null);
            }
        }
    }
}
