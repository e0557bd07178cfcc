package com.fw.basemodules.exposure.tracking;

import android.view.View;

import java.util.List;

/**
 * Callback that takes changes in visibility and puts the results in the visibility results.
 */
final class TrackerCallback implements VisibilityListener {
    final ExposureTracker tracker;

    TrackerCallback(ExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onVisibilityChanged(List<View> visibleViews, List<View> hiddenViews) {
        // Add newly visible views to the list of items to track for delayed exposure events.
        for (View view : visibleViews) {
            ExposureItem item = tracker.items.get(view);

            // If there is no item, then we have an untracked view.
            if (item == null) {
                // Also drops the monitor state, so a view with no item stops being checked.
                tracker.removeView(view);
                continue;
            }

            // If the item is the same as the one we have tracked already, ignore it.
            Timestamped<ExposureItem> prevItem = tracker.visibleSince.get(view);
            // Keeps the existing timestamp, so repeated visible reports don't restart the exposure
            // delay.
            if (prevItem != null && item.equals(prevItem.value))
                continue;

            // Mark current as being visible.
            tracker.visibleSince.put(view, new Timestamped<ExposureItem>(item));
        }

        // Remove views that are no longer visible from the list of ones being tracked.
        for (View view : hiddenViews) {
            // Dropping the timestamp means the full delay starts over when the view is visible
            // again.
            tracker.visibleSince.remove(view);
        }

        // (Re-)schedule the check for exposed items.
        tracker.scheduleCheck();
    }
}
