package com.fw.ls.mobilecharging.activity;

import android.view.View;

import com.fw.ls.mobilecharging.view.OnAdSlideListener;

final class AdSlideListener implements OnAdSlideListener {
	final TestActivity activity;

	AdSlideListener(TestActivity act) {
		this.activity = act;
	}

	/**
	 * A hidden card lets the next loaded ad replace it in AdLoadListener.
	 */
	@Override
	public void onSlideOut(View v) {
		v.setVisibility(View.GONE);
	}

}
