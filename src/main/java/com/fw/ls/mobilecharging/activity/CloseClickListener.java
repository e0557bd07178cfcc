/*
 * Click handler that switches the lock screen off through ThemeUtils and then finishes the
 * MobileChargingActivity it was built with.
 */
package com.fw.ls.mobilecharging.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.fw.basemodules.util.ThemeUtils;

final class CloseClickListener implements OnClickListener {

	final MobileChargingActivity activity;

	CloseClickListener(MobileChargingActivity act) {
		this.activity = act;
	}

	public final void onClick(View v) {
		ThemeUtils.setLockScreenEnabled(activity.context, false);
		activity.finish();
	}
}
