package com.fw.basemodules.exposure.tracking;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runnable that checks for currently exposed items.
 */
final class ExposureChecker implements Runnable {
    final ExposureTracker tracker;
    private final ArrayList<View> expired;

    ExposureChecker(ExposureTracker tracker) {
        this.tracker = tracker;
        this.expired = new ArrayList<View>();
    }

    @Override
    public final void run() {
        // Iterate through the visible items and mark the ones that have been visible long enough as exposed.
        for (Map.Entry<View, Timestamped<ExposureItem>> entry : this.tracker.visibleSince.entrySet()) {
            View view = entry.getKey();
            Timestamped<ExposureItem> item = entry.getValue();

            long visibleTime = item.timestamp;
            int expireTime = item.value.getExposureDelay();
            // Example: visible at uptime 5000 with the 1000 ms default delay, it counts as exposed
            // from 6000; checks run every 250 ms, so the event can fire up to 250 ms later.
            boolean hasExpired = SystemClock.uptimeMillis() - visibleTime >= expireTime;
            if (hasExpired) {
                item.value.onExposed();
                item.value.markExposed();
                // Removal is deferred to the loop below; removing here would modify visibleSince
                // while it is being iterated.
                expired.add(view);
            }
        }

        // Remove expired items.
        for (View view : expired) {
            this.tracker.removeView(view);
        }
        expired.clear();

        // If there are visible items, reschedule the checker.
        if (!this.tracker.visibleSince.isEmpty())
            this.tracker.scheduleCheck();
    }
}
