/*
 * A background thread that asks the server once whether this install passes the active-user check
 * and keeps the answer in default shared preferences. Only when the check has passed does it
 * initialize the base module manager and run the optional callback, on this same thread.
 */
package com.music.playerclassic.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fw.basemodules.BaseModuleConfig;
import com.fw.basemodules.BaseModuleManager;

public final class ActiveUserThread extends Thread {
    final Context context;
    final String referrer;
    final Runnable callback;

    public ActiveUserThread(Context context, String referrer, Runnable callback) {
        this.context = context;
        this.referrer = referrer;
        this.callback = callback;
    }

    @Override
    final public void run() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Only a definite answer is stored: 1 marks passed and 0 marks failed. Any other value,
        // including -1 on failure, writes nothing, so the next run asks again.
        if(!preferences.getBoolean("ACTIVE_USER_CHECKED", false)) {
            int status = ActiveUserChecker.fetchActiveStatus(this.context, this.referrer);
            SharedPreferences.Editor editor = preferences.edit();
            if(status == 1) {
                editor.putBoolean("ACTIVE_USER_CHECKED", true);
                editor.putBoolean("ACTIVE_USER_CHECKED_PASSED", true);
            } else if(status == 0) {
                editor.putBoolean("ACTIVE_USER_CHECKED", true);
                editor.putBoolean("ACTIVE_USER_CHECKED_PASSED", false);
            }

            editor.apply();
        }

        // apply updates the in-memory preferences at once, so this read already sees the answer
        // just written.
        if(!preferences.getBoolean("ACTIVE_USER_CHECKED_PASSED", false)) {
            return;
        }

        BaseModuleManager.getInstance(this.context).init(new BaseModuleConfig().setAppKey("YOUR_APP_KEY"));
        if(this.callback != null) {
            this.callback.run();
        }
    }
}
