package com.music.playerclassic.ad;

import android.content.Context;

import com.fw.basemodules.exposure.tracking.ExposureParams;

/*
 * Reports an ad event to the log server on a background thread.
 */
public final class AdLoader2 {

	/**
	 * Returns at once; each call starts a new thread for one report.
	 */
	public static void start2(final Context context, ExposureParams params) {
		AdLoadThread th = new AdLoadThread(context, params);
		th.start();
	}
}
