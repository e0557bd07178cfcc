/*
 * Static wrappers that send named analytics events and page views through the single
 * SelfAnalyticsTracker, and can push the tracker's stored events to the uploader. Each call with a
 * null context does nothing. logLogin reads lastReachTime, which logReach writes, so a reach page
 * view precedes the login one whenever the last reach is stale.
 */
package com.app.utils;

import android.content.Context;

import analytics.sdk.core.EventUploader;

import java.util.Calendar;
import java.util.Date;

public final class AppEvents {
	/**
	 * Shared by all callers and kept only in memory; starting at 0 makes the first logLogin in a
	 * process always log a reach.
	 */
	public static long lastReachTime = 0L;

	public static void logPath(Context context, String label) {
		if (context != null) {
			try {
				// Any exception, including one thrown while creating the tracker, is swallowed so
				// logging never fails the caller; the four event methods below follow the same
				// pattern with their own category strings.
				SelfAnalyticsTracker.getInstance(context).trackEvent("path", label, null);
			} catch (Exception e) {
				// eat it
			}
		}
	}

	public static void logUrl(Context context, String label) {
		if (context != null) {
			try {
				SelfAnalyticsTracker.getInstance(context).trackEvent("url", label, null);
			} catch (Exception e) {
				// eat it
			}
		}
	}

	public static void logDownload(Context context, String category, String url) {
		if (context != null) {
			try {
				SelfAnalyticsTracker.getInstance(context).trackEvent("dl", category, url);
			} catch (Exception e) {
				// eat it
			}
		}
	}

	public static void logMusicSearch(Context context, String category, String keyword) {
		if (context != null) {
			try {
				SelfAnalyticsTracker.getInstance(context).trackEvent("music_search", category, keyword);
			} catch (Exception e) {
				// eat it
			}
		}
	}

	public static void logConvert(Context context, String label) {
		if (context != null) {
			try {
				SelfAnalyticsTracker.getInstance(context).trackEvent("convert", label, null);
			} catch (Exception e) {
				// eat it
			}
		}
	}

	public static void flushEvents(Context context) {
		if (context != null) {
			// Unlike the event methods, this method and the page-view methods catch nothing, so
			// their errors reach the caller.
			SelfAnalyticsTracker statistic = SelfAnalyticsTracker.getInstance(context);
			if (statistic.tracker != null) {
				EventUploader.upload(statistic.tracker.eventStore, null);
			}
		}
	}

	public static void logReach(Context context) {
		if (context != null) {
			SelfAnalyticsTracker.getInstance(context).trackPageView("reach");
			lastReachTime = System.currentTimeMillis();
		}
	}
	
	public static void logLogin(Context context) {
		if (context != null) {
			// A reach is logged first when the last one is over ten minutes old or from a different day
			long currentTime = System.currentTimeMillis();
			// Example: a reach at 23:58 and a login at 00:03 are five minutes apart, but isSameDay
			// is false, so a new reach is logged anyway.
			boolean reach = (currentTime - lastReachTime > 600000L) || !isSameDay(currentTime, lastReachTime);
			if (reach) {
				logReach(context);
			}
			SelfAnalyticsTracker.getInstance(context).trackPageView("login");
		}
	}

	private static boolean isSameDay(long time1, long time2) {
		boolean same = true;
		try {
			// Compares calendar year and day of year in the default time zone; any failure counts
			// as different days.
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(new Date(time1));
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(new Date(time2));
			if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) || cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR)) {
				same = false;
			}
		} catch (Exception ex) {
			return false;
		}
		return same;
	}
	
}
