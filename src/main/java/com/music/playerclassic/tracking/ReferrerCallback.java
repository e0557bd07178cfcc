/*
 * Outcome hooks for a stat report, called on the report thread.
 */
package com.music.playerclassic.tracking;

public interface ReferrerCallback {
    void onSuccess();

    void onFailure();
}
