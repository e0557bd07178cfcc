package com.fw.ls.mobilecharging.activity;

import com.fw.ls.mobilecharging.view.MobileChargingView;

/**
 * The charging view slid off the screen: the screen closes.
 */
final class ChargingSlideListener implements MobileChargingView.OnChargingViewSlideListener {

	final MobileChargingActivity activity;

	ChargingSlideListener(MobileChargingActivity act) {
		this.activity = act;
	}

	@Override
	public final void onSlideOut() {
		activity.finish();
	}
}
