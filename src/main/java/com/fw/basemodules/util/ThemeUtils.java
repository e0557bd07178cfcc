package com.fw.basemodules.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The charging lock screen's settings: whether it is on, its style and colour, when it may show
 * next, and its stored timestamps.
 */
public final class ThemeUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mobile_charging", Context.MODE_PRIVATE);
    }

    /**
     * The user's setting. It is on until the user turns it off, in the settings or on the screen
     * itself.
     */
    public static boolean isLockScreenEnabled(Context context) {
        return prefs(context).getBoolean("lock_screen_enabled", true);
    }

    public static void setLockScreenEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("lock_screen_enabled", enabled).apply();
    }

    /**
     * Whether the charging screen may show now: the setting is on and the time set by
     * setNextShowTime has come.
     */
    public static boolean isChargingScreenEnabled(Context context) {
        return isLockScreenEnabled(context)
                && System.currentTimeMillis() >= prefs(context).getLong("next_show_time", 0);
    }

    /**
     * Keeps the charging screen from showing for the given milliseconds from now.
     */
    public static void setNextShowTime(Context context, long interval) {
        prefs(context).edit().putLong("next_show_time", System.currentTimeMillis() + interval).apply();
    }

    /**
     * 0 selects the default layout; nothing stored gives 0.
     */
    public static int getStyleIndex(Context context) {
        return prefs(context).getInt("style_index", 0);
    }

    /**
     * An index into the ls_charge_bg colours; nothing stored gives 0.
     */
    public static int getColorIndex(Context context) {
        return prefs(context).getInt("color_index", 0);
    }

    /**
     * 0 when the key was never written.
     */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
