/*
 * Stand-in for the entry point of the OneMobile tracking SDK (com.onemobile.adnetwork.track, not
 * served). The SDK reports installs and sessions to its server; this stand-in reaches no server,
 * so starting it completes at once.
 */
package com.onemobile.adnetwork.track;

import android.content.Context;

import com.onemobile.adnetwork.track.util.TrackCallback;

public final class TrackAgent {
    private TrackAgent() {
    }

    public static void init(Context context, TrackCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
