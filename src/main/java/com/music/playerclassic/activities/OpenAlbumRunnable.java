/*
 * Opens the album screen for the album id carried in MainActivity's pending intent extras, and
 * does nothing when there is no pending intent or no extras.
 */
package com.music.playerclassic.activities;

import android.os.Bundle;

import com.music.playerclassic.util.Navigator;

final class OpenAlbumRunnable implements Runnable {
    final MainActivity activity;

    OpenAlbumRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.pendingIntent != null) {
            Bundle bundle;
            long id;
            bundle = activity.pendingIntent.getExtras();
            if (bundle != null) {
                // Bundle.getLong returns 0 when album_id is missing, so in that case the album
                // fragment is shown for id 0.
                id = bundle.getLong("album_id");
                Navigator.showAlbumFragment(activity, id, null);
            }
        }
    }
}
