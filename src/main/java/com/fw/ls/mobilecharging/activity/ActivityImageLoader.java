/*
 * Runnable that blurs an ImageView's current content in place with Blurry, asynchronously and
 * animated; any exception is printed and ignored.
 */
package com.fw.ls.mobilecharging.activity;

import android.widget.ImageView;

import jp.wasabeef.blurry.Blurry;

final class ActivityImageLoader implements Runnable {

	final MobileChargingActivity activity;
	final ImageView view;

	ActivityImageLoader(MobileChargingActivity act, ImageView iv) {
		this.activity = act;
		this.view = iv;
	}

	public final void run() {
		try {
			Blurry.with(activity)
					.async().animate()
					.capture(view)
					.into(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
