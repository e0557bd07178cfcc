/*
 * Stand-in for the settings of the OneMobile tracking SDK (com.onemobile.adnetwork.track, not
 * served): one per process, kept in the app's preferences.
 */
package com.onemobile.adnetwork.track.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class TrackSettings {
    private static TrackSettings instance;
    private final SharedPreferences preferences;

    private TrackSettings(Context context) {
        preferences = context.getSharedPreferences("track_settings", Context.MODE_PRIVATE);
    }

    public static synchronized TrackSettings getInstance(Context context) {
        if (instance == null) {
            instance = new TrackSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** The app the tracked events belong to. */
    public void setAppId(String appId) {
        preferences.edit().putString("app_id", appId).apply();
    }
}
