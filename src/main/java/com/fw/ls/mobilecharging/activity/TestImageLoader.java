/*
 * Runnable posted by TestActivity that blurs its wallpaper ImageView in place with Blurry,
 * animated; errors are printed and ignored.
 */
package com.fw.ls.mobilecharging.activity;

import android.widget.ImageView;

import jp.wasabeef.blurry.Blurry;

final class TestImageLoader implements Runnable {

	final TestActivity activity;
	final ImageView view;

	TestImageLoader(TestActivity act, ImageView iv) {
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
