package com.fw.ls.mobilecharging.activity;

import android.widget.ImageView;

/**
 * Loads the background into view when run; any failure is only logged.
 */
final class ActivityImageLoader implements Runnable {

	final MobileChargingActivity activity;
	final ImageView view;

	ActivityImageLoader(MobileChargingActivity act, ImageView iv) {
		this.activity = act;
		this.view = iv;
	}

	public final void run() {
		try {
			d.a.a.a_2.a(activity)
					.a().b()
					.a(view)
					.a(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
