package com.fw.ls.mobilecharging.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the charging screen's time and date current: the system sends TIME_TICK every minute.
 */
final class TimeTickReceiver extends BroadcastReceiver {

	final MobileChargingActivity activity;

	TimeTickReceiver(MobileChargingActivity act) {
		this.activity = act;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			activity.updateTime();
		}
	}
}
