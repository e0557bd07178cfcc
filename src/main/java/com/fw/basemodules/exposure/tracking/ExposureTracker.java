package com.fw.basemodules.exposure.tracking;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Exposure monitor that checks for views that are visible to a particular threshold for a sufficient
 * amount of time so they can be considered exposed.
 */
public final class ExposureTracker {
    private final ExposureChecker checkRunnable;
    private final VisibilityChecker rectChecker;
    private final Handler handler;
    final VisibilityMonitor monitor;

    // Map of views to items that will be tracked whenever they become visible/hidden.
    final Map<View, ExposureItem> items;

    // Map of views to items that have been visible since the timestamp.
    final Map<View, Timestamped<ExposureItem>> visibleSince;

    // Visibility change listener.
    private VisibilityListener listener;

    /**
     * Creates a new exposure tracker for the given activity that will be used to track the state
     * of the whole decor view.
     * @param activity Activity for which to track view exposure.
     */
    public ExposureTracker(Activity activity) {
        // Weak maps let tracked views be collected without an explicit removeView. The handler
        // uses the main looper, so exposure checks run on the main thread.
        this(new WeakHashMap<View, ExposureItem>(),
             new WeakHashMap<View, Timestamped<ExposureItem>>(),
             new VisibilityChecker(),
             new VisibilityMonitor(activity),
             new Handler(Looper.getMainLooper()));
    }

    // Creates a new exposure monitor.
    private ExposureTracker(Map<View, ExposureItem> items,
                            Map<View, Timestamped<ExposureItem>> visibleSince,
                            VisibilityChecker rectChecker,
                            VisibilityMonitor monitor,
                            Handler handler) {
        this.items = items;
        this.visibleSince = visibleSince;
        this.rectChecker = rectChecker;
        this.monitor = monitor;

        // Connect the internal visibility listener.
        this.listener = new TrackerCallback(this);
        // The monitor reports into TrackerCallback, which fills visibleSince from its view lists.
        this.monitor.listener = this.listener;

        this.handler = handler;

        // Create the runnable that will be added to the back of the queue for delayed exposure checking.
        this.checkRunnable = new ExposureChecker(this);
    }

    /**
     * Stops tracking the given view.
     */
    public final void removeView(View view) {
        // Clears the view from all three places so neither checker reports it again.
        items.remove(view);
        visibleSince.remove(view);
        monitor.removeState(view);
    }

    // Schedules an asynchronous check of item visibility.
    final void scheduleCheck() {
        // A posted runnable is queued as a message with what 0, so this posts only while no check
        // is pending.
        if (!handler.hasMessages(0))
            handler.postDelayed(checkRunnable, 250L);
    }
}
