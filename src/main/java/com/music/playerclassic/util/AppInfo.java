package com.music.playerclassic.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Who is asking: the app and the device it runs on, described once for support mails.
 */
public final class AppInfo {
    /** Null until init is called. */
    public static AppInfo instance;

    /** The app's package and version, the device, its Android release and the locale, on one line. */
    public final String clientInfo;

    private AppInfo(Context context) {
        clientInfo = context.getPackageName() + " " + TimeUtils.getAppVersionName(context)
                + "; " + Build.MANUFACTURER + " " + Build.MODEL
                + "; Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                + "; " + Locale.getDefault();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }
    }
}
