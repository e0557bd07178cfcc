package com.fw.basemodules.exposure.tracking;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Timer that checks for view visibility changes.
 */
final class VisibilityRunnable implements Runnable {
    final VisibilityMonitor monitor;

    private final ArrayList<View> visibleViews, hiddenViews;

    VisibilityRunnable(VisibilityMonitor monitor) {
        this.monitor = monitor;
        visibleViews = new ArrayList<View>();
        hiddenViews = new ArrayList<View>();
    }

    @Override
    public final void run() {
        // Reset the scheduled flag so the next pre-draw can schedule a new check.
        monitor.scheduled = false;

        // Sort the tracked views by the two visibility thresholds.
        for (Map.Entry<View, ViewState> entry : monitor.viewStates.entrySet()) {
            // Load the view we are checking.
            View key = entry.getKey();

            int startPercentage = entry.getValue().percent;
            int stopPercentage = entry.getValue().minPercent;
            View originalView = entry.getValue().view;

            // Parent and view are the same view here, so the getParent check tests that the view
            // itself is attached.
            boolean firstVisible = monitor.rectChecker.isPercentVisible(originalView, key, startPercentage),
                    secondVisible = monitor.rectChecker.isPercentVisible(originalView, key, stopPercentage);

            // Views visible to the first threshold are reported as visible.
            if (firstVisible) {
                // hiddenViews is passed as the listener's first argument, so views added here
                // arrive as visible.
                hiddenViews.add(key);
                continue;
            }

            // Views below the second threshold are reported as no longer visible.
            if (!secondVisible) {
                // Likewise visibleViews arrives as the second, no-longer-visible list. Views
                // between the two thresholds land in neither list and keep their state.
                visibleViews.add(key);
                continue;
            }
        }

        // Now that we have collected the results, send them to the listener, if we have one.
        if (monitor.listener != null)
            monitor.listener.onVisibilityChanged(this.hiddenViews, this.visibleViews);

        // Wipe the temporary cached data.
        hiddenViews.clear();
        visibleViews.clear();
    }
}
