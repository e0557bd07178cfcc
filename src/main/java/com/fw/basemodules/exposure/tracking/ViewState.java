package com.fw.basemodules.exposure.tracking;

import android.view.View;

/**
 * Tracking state of a single view.
 */
final class ViewState {
    // First and second visibility thresholds in percent.
    int percent, minPercent;
    /**
     * Value of VisibilityMonitor.counter at the last track call, used to drop stale views.
     */
    long lastSeen;
    View view;
}
