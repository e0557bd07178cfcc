/*
 * Stand-in for an obfuscated outside module (me.a.a.b_2, not served; its real name is unknown)
 * that the base modules hand the app's version and locale to at start-up. The module it stands for
 * talks to a server; this stand-in only keeps the values it was given.
 */
package me.a.a;

import android.content.Context;

public final class b_2 {
    /** The values of the last call; null before any. */
    public static String version;
    public static String locale;

    private b_2() {
    }

    public static void a(Context context, String version, String locale) {
        b_2.version = version;
        b_2.locale = locale;
    }
}
