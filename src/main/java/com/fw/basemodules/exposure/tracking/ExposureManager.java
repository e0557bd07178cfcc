package com.fw.basemodules.exposure.tracking;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Activity-scoped class that tracks view exposures.
 */
public final class ExposureManager {
    private final ExposureTracker tracker;

    /**
     * Entries stay cached by key for the manager's lifetime, so a key that was exposed once is not
     * tracked again.
     */
    private final HashMap<String, ExposureEntry> itemsByKey;
    private final WeakHashMap<View, ExposureEntry> viewItems;
    /**
     * Maps an entry to its current view; the view is held weakly.
     */
    private final HashMap<ExposureEntry, WeakReference<View>> itemViews;

    /**
     * Sets the callback for notifying about exposure events.
     */
    public ExposureListener callback;

    /**
     * Creates a new exposure manager.
     * @param activity Activity to track.
     */
    public ExposureManager(Activity activity) {
        tracker = new ExposureTracker(activity);
        itemsByKey = new HashMap<String, ExposureEntry>();
        viewItems = new WeakHashMap<View, ExposureEntry>();
        itemViews = new HashMap<ExposureEntry, WeakReference<View>>();
    }

    /**
     * Tells the exposure manager to pay attention to this view with the given key and data.
     * @param cachedKey Cached key for resolving the exposure data. When a view is bound to the
     *                  same key as was before, we will not create a new exposure data.
     * @param view View to watch for exposure.
     */
    public final void trackExposure(String cachedKey, Object delayedData, View view) {
        // Retrieve the cached exposure item.
        ExposureEntry item;
        // For a known key the first entry is reused and the new delayedData is not stored. New
        // entries capture the callback set at the time they are created.
        if (itemsByKey.containsKey(cachedKey)) {
            // Use the same item if we have it.
            item = itemsByKey.get(cachedKey);
        } else {
            // Create new exposure item.
            item = new ExposureEntry(callback, delayedData);

            // Store the new item cached.
            itemsByKey.put(cachedKey, item);
        }

        // Load the view we bound the item last time, if any.
        WeakReference<View> oldViewRef;
        // Null when the entry was never bound or its view was collected. view itself must be
        // non-null, since equals is called on it below.
        View oldView = ((oldViewRef = itemViews.get(item)) != null ? oldViewRef.get() : null);

        // Check whether we are bound to the correct view.
        if (!view.equals(oldView)) {
            // Detach the item from its previous view, if necessary.
            unbindView(oldView);

            // If the view is reused, detach it from its previous item.
            unbindView(view);

            // Bind the item to the new view.
            itemViews.put(item, new WeakReference<View>(view));
            viewItems.put(view, item);

            // Start tracking the view through the tracker.
            bindItem(view, item);
        }
    }

    // Binds the exposure item to the view.
    private void bindItem(View view, ExposureEntry item) {
        // Don't re-bind existing item.
        if (tracker.items.get(view) == item)
            return;

        // Remove any existing items from the view.
        tracker.removeView(view);

        // An exposed entry is not handed to the tracker, so binding it to another view tracks
        // nothing. Both thresholds are 50, so the monitor reports the view visible once half its
        // area shows.
        final ExposureItem viewItem = item;

        // Track the view and its exposure.
        // Don't start tracking if we are already exposed.
        if (!viewItem.isExposed()) {
            // Track map of views to items.
            tracker.items.put(view, item);

            // Track for visibility changes in the visibility monitor.
            tracker.monitor.track(view, 50, 50);
        }
    }

    // Detaches the exposure item from the view.
    private void unbindView(View view) {
        // Null views should be ignored.
        if (view == null)
            return;

        // If the view is not being tracked, ignore it.
        final ExposureEntry item;
        // Views this manager never bound are left alone, including their tracker state.
        if ((item = viewItems.get(view)) == null)
            return;

        // Stop tracking the view.
        tracker.removeView(view);

        // Remove bound item from the cached map.
        if (viewItems.containsKey(view))
            viewItems.remove(view);
        if (itemViews.containsKey(item))
            itemViews.remove(item);
    }
}
