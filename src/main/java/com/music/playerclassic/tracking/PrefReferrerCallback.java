/*
 * Keeps the install referrer in preferences until a report succeeds. Success removes the stored
 * "INSTALL_REFERRER" value, and failure writes it so ReferrerReporter can resend it on a later
 * call.
 */
package com.music.playerclassic.tracking;

import android.content.SharedPreferences;

final class PrefReferrerCallback implements ReferrerCallback {
    final SharedPreferences preferences;
    final String referrer;

    PrefReferrerCallback(SharedPreferences preferences, String referrer) {
        this.preferences = preferences;
        this.referrer = referrer;
    }

    @Override
    public final void onSuccess() {
        this.preferences.edit().remove("INSTALL_REFERRER").apply();
    }

    @Override
    public final void onFailure() {
        this.preferences.edit().putString("INSTALL_REFERRER", this.referrer).apply();
    }
}
