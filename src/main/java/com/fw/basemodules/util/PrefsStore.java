package com.fw.basemodules.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The base module's own preferences file (not the default one): install facts, the source the
 * server returned, the advertising ID, the update APK path and the strategies' timestamps.
 */
public final class PrefsStore {
    private static PrefsStore instance;

    public SharedPreferences preferences;

    private PrefsStore(Context context) {
        preferences = context.getSharedPreferences("SHARED_PREFERENCES_HELPER", Context.MODE_PRIVATE);
    }

    /**
     * The instance keeps the application context only.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Milliseconds, as the server's ts was stored; 0 until one is stored.
     */
    public final long getInstallTime() {
        return preferences.getLong("INSTALL_TIME", 0);
    }

    /**
     * The version code seen on the first init; 0 before it.
     */
    public final int getInstallVersion() {
        return preferences.getInt("INSTALL_VERSION_CODE", 0);
    }

    /**
     * The source the server returned for this install; empty until one is saved.
     */
    public final String getReferServer() {
        return preferences.getString("SOURCE_RETURN_FROM_SERVER", "");
    }

    /**
     * Overwrites any earlier referrer source.
     */
    public final void saveReferrerSource(String ref) {
        preferences.edit().putString("SOURCE_RETURN_FROM_SERVER", ref).apply();
    }

    /**
     * Both values go in one edit, so they are stored together.
     */
    public final void saveAdId(String adId, boolean isLimitTracking) {
        preferences.edit()
                .putString("GOOGLE_AD_ID", adId)
                .putBoolean("GOOGLE_IS_LIMIT_AD_TRACKING_ENABLED_KEY", isLimitTracking)
                .apply();
    }

    public final String getCountryCode() {
        return preferences.getString("COUNTRY_CODE", "");
    }

    /**
     * Empty, never null, when no update APK is kept.
     */
    public final String getApkPath() {
        return preferences.getString("APK_PATH", "");
    }

    public final void setApkPath(String path) {
        preferences.edit().putString("APK_PATH", path).apply();
    }

    /**
     * 0 when the key was never written.
     */
    public final long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public final void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getInstance(context).getLong(key);
    }

    public static void putLong(Context context, String key, long value) {
        getInstance(context).putLong(key, value);
    }

    /**
     * Removes the key, so its reader falls back to its default.
     */
    public static void clear(Context context, String key) {
        getInstance(context).preferences.edit().remove(key).apply();
    }
}
