/*
 * Lazily builds one shared wrapper around an Analytics instance and its event dispatcher.
 * AppEvents routes every event and page view through it, and reads its tracker field to upload
 * stored events. A non-null context is needed only on the first call.
 */
package com.app.utils;

import android.content.Context;
import android.util.Log;

import analytics.sdk.core.Analytics;
import analytics.sdk.core.EventDispatcher;

/**
 * SelfAnalyticsTracker
 */
public final class SelfAnalyticsTracker {
	private static SelfAnalyticsTracker instance;
	Analytics tracker;
	private EventDispatcher dispatcher;
	private Context context;
	public static SelfAnalyticsTracker getInstance(Context context) {
		// Locks on Analytics.class; the first caller's context builds the instance, and contexts
		// passed later are ignored.
		synchronized (Analytics.class) {
			if (instance == null) {
				instance = new SelfAnalyticsTracker(context);
				instance.context = context.getApplicationContext();
			}

			return instance;
		}
	}

	private SelfAnalyticsTracker(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context cannot be null");
		}
		tracker = Analytics.create(context, "YOUR_APP_ID", "http://analytics.example");
		dispatcher = tracker.getDispatcher();
		Analytics.start();
	}

	public void trackEvent(String category, String action, String label) {
		if (dispatcher != null) {
			// Events are sent with value 0 and flag false, while page views use value 1 and flag
			// true.
			dispatcher.dispatch(EventDispatcher.buildEvent(category, action, label, 0, false));
			Log.e("SelfAnalytics", "category: " + category + " action: " + action + " label: " + label);
		}
	}

	public void trackPageView(String category) {
		if (dispatcher != null) {
			dispatcher.dispatch(EventDispatcher.buildEvent(category, null, null, 1, true));
			Log.e("SelfAnalytics", "analytic: " + category);
		}
	}
}
