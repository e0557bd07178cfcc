package com.fw.basemodules.exposure.tracking;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Visibility monitor watches for changes to visibility of sets of views registered for monitoring.
 * Visibility checks are scheduled before every draw of the target activity decor view.
 */
final class VisibilityMonitor {
    final Map<View, ViewState> viewStates;
    final VisibilityChecker rectChecker;

    // Underlying Android activity decor view to listen for updates to.
    final WeakReference<View> decorRef;

    // Render pass listener that schedules changes to views.
    ViewTreeObserver.OnPreDrawListener preDrawListener;

    // Monotonic counter of track calls. Used for discarding views not tracked recently.
    long counter = 0L;

    // Handler that runs the delayed visibility check.
    private final Handler handler;
    private final VisibilityRunnable checkRunnable;

    // Whether the update has been scheduled already.
    boolean scheduled;

    // Listener that will be notified about visibility changes.
    VisibilityListener listener;

    // List of pending view removals.
    final ArrayList<View> pendingRemovals;

    // Creates a new view visibility monitor.
    private VisibilityMonitor(
            Activity activity,
            Map<View, ViewState> viewStates,
            VisibilityChecker rectChecker,
            Handler handler) {
        this.viewStates = viewStates;
        this.rectChecker = rectChecker;
        this.handler = handler;

        // Create the runnable that will be added to the back of the queue for delayed visibility checking.
        this.checkRunnable = new VisibilityRunnable(this);
        this.pendingRemovals = new ArrayList<View>(50);

        // Connect into the activity root view.
        View decorView = activity.getWindow().getDecorView();
        // Held weakly so the monitor does not keep the decor view alive.
        decorRef = new WeakReference<View>(decorView);
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        // Without a live observer no pre-draw listener is added, so checks are scheduled only when
        // track adds a new view.
        if (observer.isAlive()) { // Can be dead.
            preDrawListener = new PreDrawListener(this);
            observer.addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * Creates a new view visibility monitor.
     * @param activity Activity that will be used to listen for update passes.
     */
    public VisibilityMonitor(Activity activity) {
        // new Handler() binds to the calling thread's looper, so this must be constructed on a
        // thread that has one.
        this(activity, new WeakHashMap<View, ViewState>(10), new VisibilityChecker(), new Handler());
    }

    /**
     * Starts tracking the given view.
     */
    public final void track(View view, int firstPercent, int secondPercent) {
        // The higher percentage is the first threshold, the lower one the second.
        int maxPercent = Math.max(firstPercent, secondPercent);
        int minPercent = Math.min(firstPercent, secondPercent);

        // Check whether we already have some info about the state of the view.
        ViewState state = viewStates.get(view);
        // Only the first track of a view schedules a check; later calls just update its
        // thresholds.
        if (state == null) {
            state = new ViewState();
            viewStates.put(view, state);

            // We have added a new item, so schedule a check.
            scheduleCheck();
        }

        // Update the view state with the new visibility percent values.
        state.view = view;
        state.percent = maxPercent;
        state.minPercent = minPercent;
        // lastSeen gets the value before the increment: the first call stores 0 and leaves counter
        // at 1.
        state.lastSeen = counter++; // Track the global counter to discard old views.

        // Every 50 track calls, remove the views that have not been tracked recently.
        if (counter % 50 == 0) {
            // Example: when counter reaches 100, cacheStart is 50 and views last tracked with
            // values 0 to 49 are dropped. Only monitor state is removed; the tracker's maps keep
            // their entries.
            long cacheStart = counter - 50;
            for (Map.Entry<View, ViewState> entry : viewStates.entrySet()) {
                long lastSeen = entry.getValue().lastSeen;
                // Collected rather than removed here, since removing would modify viewStates
                // during iteration.
                if (lastSeen < cacheStart)
                    pendingRemovals.add(entry.getKey());
            }

            // Remove pending removals.
            for (View pending : pendingRemovals)
                removeState(pending);
            pendingRemovals.clear();
        }
    }

    /**
     * Stops tracking the given view.
     */
    final void removeState(View view) {
        viewStates.remove(view);
    }

    /**
     * Schedules a new visibility check.
     */
    final void scheduleCheck() {
        // Make sure we only schedule the runnable once per run cycle.
        if (scheduled)
            return;
        // Cleared by VisibilityRunnable, so at most one check is pending at a time.
        scheduled = true;

        // Post the runnable to be run after a certain delay.
        handler.postDelayed(checkRunnable, 100L);
    }
}
