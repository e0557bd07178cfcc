package com.fw.basemodules.referrer;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The install referrer kept in the default preferences under INSTALL_REFERRER.
 */
public final class ReferrerInfo {

    /**
     * Null when none is kept. A successful referrer report (PrefReferrerCallback) removes it.
     */
    public static String getReferrer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("INSTALL_REFERRER", null);
    }
}
