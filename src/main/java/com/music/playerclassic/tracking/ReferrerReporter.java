/*
 * Sends the install referrer to the "stat/refer" path on a new background thread. It uses
 * PrefReferrerCallback, so a failed send leaves the value stored for the next attempt.
 */
package com.music.playerclassic.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ReferrerReporter {
    public static void reportReferrer(Context context, String referrer) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty argument falls back to the referrer kept from an earlier failed send; if that
        // is also empty, nothing is sent.
        if(TextUtils.isEmpty(referrer)) {
            referrer = preferences.getString("INSTALL_REFERRER", (String)null);
        }

        if(!TextUtils.isEmpty(referrer)) {
            Map<String, String> params = new HashMap<>();
            params.put("refer", referrer);
            sendRequest(context, "stat/refer", params, new PrefReferrerCallback(preferences, referrer));
        }
    }

    /**
     * Returns at once; the outcome arrives only through the callback.
     */
    public static void sendRequest(Context context, String path, Map<String, String> params, ReferrerCallback callback) {
        (new StatReportThread(context, path, params, callback)).start();
    }
}
