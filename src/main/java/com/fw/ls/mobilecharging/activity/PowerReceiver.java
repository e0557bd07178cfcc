/*
 * Broadcast receiver that keeps MobileChargingActivity's charging view in step with battery-change
 * and cable-connect broadcasts.
 */
package com.fw.ls.mobilecharging.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fw.ls.mobilecharging.view.MobileChargingView;

/**
 * 电源状态的BroadcastReceiver
 * 
 */
final class PowerReceiver extends BroadcastReceiver {

	final MobileChargingActivity activity;

	PowerReceiver(MobileChargingActivity act) {
		this.activity = act;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		MobileChargingView view = activity.chargingView;
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// 电池状态变化,更新进度动画
			view.refreshBattery();
		} else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
			// 充电器与手机连接断开,不处理
		} else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
			// 充电器与手机连接,恢复充电状态
			view.chargeState.unplugged = false;
			// The unplugged flag is cleared before the progress update and refresh, so both use
			// the charging state.
			view.progressUpdater.update(view.progressView, view.chargeState);
			view.refreshBattery();

			// The empty-ad placeholder appears only when it exists and the ad container is empty;
			// charging then resumes.
			if (view.emptyAdView != null && view.adContainer.getChildCount() == 0) {
				view.emptyAdView.setVisibility(View.VISIBLE);
			}
			view.resumeCharging();
		}
	}
}
