/*
 * Keeps a running trail of user actions in shared preferences and hands it off for logging.
 * recordBehavior appends one ">behavior-from" entry per call to a single stored string, starts an
 * empty trail with a header built from stored counters, and saves a start time only once.
 * uploadBehavior reads the trail, clears it and passes the old text to AppEvents.logPath, so the
 * next recorded action begins a new trail with a fresh header. joinWithDash is a separate helper
 * for building dash-joined labels.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class BehaviorTracker {

    public static void recordBehavior(Context context, String behavior, String from) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("track_user_behavior", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
            String orgStr = sharedPreferences.getString("track_user_behavior_sequence", "");
            StringBuilder newActionSeq = new StringBuilder(orgStr);

            if (TextUtils.isEmpty(orgStr)) {
                // Header example: login_count 3 and song_count 12 give ">active3[12]", and a first
                // call with "play" and "home" stores ">active3[12]>play-home".
                newActionSeq.append(">active").append(sharedPreferences.getLong("login_count", 0L))
                        .append("[").append(sharedPreferences.getInt("song_count", 0)).append("]");
            }
            newActionSeq.append(">").append(behavior).append("-").append(from);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            long begin = sharedPreferences.getLong("user_behavior_start_time", 0L);
            // The start time is written only while unset; neither method here resets it, so it
            // keeps the first recorded time.
            if (begin == 0L) {
                begin = System.currentTimeMillis();
                editor.putLong("user_behavior_start_time", begin);
            }
            editor.putString("track_user_behavior_sequence", newActionSeq.toString());
            editor.apply();
        } catch (Exception e) {
        }
    }

    public static void uploadBehavior(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("track_user_behavior", Context.MODE_PRIVATE);
        final String orgStr = sharedPreferences.getString("track_user_behavior_sequence", "");
        if (!TextUtils.isEmpty(orgStr)) {
            try {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The trail is cleared before logging, and the local copy in orgStr is what gets
                // logged.
                editor.putString("track_user_behavior_sequence", "");
                editor.apply();
            } catch (Exception e) {
            }
            AppEvents.logPath(context, orgStr);
        }

    }

    public static String joinWithDash(String... strs) {
        String ret = null;
        // Zero arguments return null; arguments that are all null or empty return "", and ("a",
        // null, "b") returns "a-b".
        if (strs.length == 0) {
            return ret;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : strs) {
                if (!TextUtils.isEmpty(s)) {
                    stringBuilder.append(s).append("-");
                }
            }
            ret = stringBuilder.toString();
            // Drops the trailing dash left by the loop. For an empty builder both sides are -1,
            // the substring call throws, and the catch keeps ret as "".
            if (ret.lastIndexOf("-") == (ret.length() - 1)) {
                ret = ret.substring(0, ret.length() - 1);
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
