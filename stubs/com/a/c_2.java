/*
 * Stand-in for the entry point of an obfuscated install attribution SDK (com.a.c_2, not served; the
 * app sets its developer key, then starts tracking). The SDK reports the install to its server;
 * this stand-in reaches no server and only records that tracking started.
 */
package com.a;

import android.content.Context;

public final class c_2 {
    /** The developer key set by b; null before. */
    public static String devKey;
    /** The application context tracking started with; null before a. */
    public static Context context;

    private c_2() {
    }

    /** Sets the developer key the SDK identifies the app by. */
    public static void b(String key) {
        devKey = key;
    }

    /** Starts tracking for the app. */
    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
