package com.fw.ls.mobilecharging.activity;

import android.widget.ImageView;

/**
 * Posted from onCreate only when a wallpaper drawable was read; failures are logged.
 */
final class TestImageLoader implements Runnable {

	final TestActivity activity;
	final ImageView view;

	TestImageLoader(TestActivity act, ImageView iv) {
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
