package com.fw.ls.mobilecharging.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.fw.ls.mobilecharging.view.DisableConfirmDialog;

/**
 * The disable dialog's confirm button keeps the charging screen on: the dialog closes and the
 * screen stays.
 */
final class ConfirmClickListener implements OnClickListener {

	final MobileChargingActivity activity;
	final DisableConfirmDialog dialog;

	ConfirmClickListener(MobileChargingActivity act, DisableConfirmDialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		if (dialog.dialog != null) {
			dialog.dialog.dismiss();
		}
	}
}
