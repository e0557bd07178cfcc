package com.music.playerclassic.browser.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The browser's own settings file (e.g. "syncHistory"). The preferences are static once the first
 * instance is made, so they can be read without one.
 */
public final class BrowserPreferences {
    public static SharedPreferences sharedPreferences;
    private static BrowserPreferences instance;

    private BrowserPreferences(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static BrowserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserPreferences(context);
        }
        return instance;
    }
}
