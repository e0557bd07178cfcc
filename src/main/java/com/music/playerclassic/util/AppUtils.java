/*
 * Static helpers used across the app: package and call-state checks, a country code, keyboard
 * hiding, device language, headset-notice preferences and ad button styling. The country code is
 * read from AppPrefs, or else from AppConfig's JSON and then kept in AppPrefs. cachedAdId is the
 * only static field, and AdIdFetcher writes it.
 */
package com.music.playerclassic.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.fw.basemodules.config.AppConfig;

import org.json.JSONObject;

public final class AppUtils {

    /**
     * Stays null until an AdIdFetcher lookup succeeds, so readers must handle null.
     */
    public static String cachedAdId;

    public static boolean isAppInstalled(Context context, String uri) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for basic package info only; an unknown package throws
            // NameNotFoundException, which is logged and turns into false.
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (packageInfo != null);
    }

    public static boolean isCallActive(Context context) {
        final int callState = ((TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
        // OFFHOOK (a call dialing or in progress) and RINGING both count as active; only IDLE
        // gives false.
        return callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_RINGING;
    }

    public static String getCountryCode(Context context) {
        String cc = AppPrefs.getInstance(context).preferences.getString("country_code", "");

        // An empty stored value means no code has been saved yet, so AppConfig is consulted; once
        // a code from there is saved, later calls stop at the preference.
        if (TextUtils.isEmpty(cc)) {
            return fetchCountryCodeRemote(context);
        }
        return cc;
    }

    private static String fetchCountryCodeRemote(Context context) {
        String cc = "";
        try {
            JSONObject config = AppConfig.getInstance(context).getConfig();
            if (config != null) {
                // optString returns an empty string when countryCode is absent, and that empty
                // result is returned unchanged below.
                cc = config.optString("countryCode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only non-empty codes are stored, so while AppConfig has no code, every call reads
        // AppConfig again.
        if (!TextUtils.isEmpty(cc)) {
            AppPrefs.getInstance(context).preferences.edit().putString("country_code", cc).apply();
        }
        return cc;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                inputManager.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus().getWindowToken(), 0);
            } catch (NullPointerException e) {
                // getCurrentFocus() returns null when no view has focus, ignore
            }
        }
    }

    public static String getDeviceLanguage(Context context) {
        String language = "en";
        try {
            // Configuration.locale gives a language code such as "fr"; any exception keeps the
            // "en" default.
            language = context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return language;
    }

    /**
     * Whether a headset plug-in posts the notice; on unless "headset_notify" is set false.
     */
    public static boolean isHeadsetNotifyEnabled(Context context) {
        return AppPrefs.getInstance(context).preferences.getBoolean("headset_notify", true);
    }

    /**
     * When the last headset plug-in was handled, in ms; 0 before the first.
     */
    public static long getLastHeadsetTime(Context context) {
        return AppPrefs.getInstance(context).preferences.getLong("last_headset_time", 0L);
    }

    public static void setLastHeadsetTime(Context context, long time) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getLastHeadsetTime sees the new time immediately.
        AppPrefs.getInstance(context).preferences.edit().putLong("last_headset_time", time).apply();
    }

    /**
     * Gives an ad's call to action the app's button look: the theme button background and white
     * text. Does nothing for a null view.
     */
    public static void styleAdAction(Context context, android.widget.TextView actionView) {
        if (actionView != null) {
            actionView.setBackgroundResource(com.music.playerclassic.R.drawable.theme_btn_bg);
            actionView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, com.music.playerclassic.R.color.white));
        }
    }
}
