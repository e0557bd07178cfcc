/*
 * Singleton over a private preferences file, kept apart from the app's default preferences, that
 * records an advertising id with its limit-tracking flag and a referrer source string.
 */
package com.music.playerclassic.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SourceStore {

    public static SourceStore getInstance(Context context) {
        if (instance == null) {
            instance = new SourceStore(context);
        }
        return instance;
    }

    private static SourceStore instance;

    private SourceStore(Context context) {
        preferences = context.getSharedPreferences("SHARED_PREFERENCES_HELPER", Context.MODE_PRIVATE);
    }

    public SharedPreferences preferences;

    public final void saveAdId(final String adId, boolean isLimitTracking) {
        // Both ad values go through one editor, so a single apply writes them together.
        preferences.edit()
                .putString("GOOGLE_AD_ID", adId)
                .putBoolean("GOOGLE_IS_LIMIT_AD_TRACKING_ENABLED_KEY", isLimitTracking)
                .apply();
    }

    public final void saveReferrerSource(final String ref) {
        preferences.edit()
                .putString("SOURCE_RETURN_FROM_SERVER", ref)
                .apply();
    }
}
