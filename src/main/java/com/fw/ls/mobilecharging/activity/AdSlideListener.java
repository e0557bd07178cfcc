/*
 * Dismiss callback for an ad card; setting it GONE lets AdLoadListener replace that card with the
 * next ad.
 */
package com.fw.ls.mobilecharging.activity;

import android.view.View;

import com.fw.ls.mobilecharging.view.AdDismissCallback;

final class AdSlideListener implements AdDismissCallback {
	final TestActivity activity;

	AdSlideListener(TestActivity act) {
		this.activity = act;
	}

	@Override
	public void onDismiss(View v) {
		v.setVisibility(View.GONE);
	}

}
