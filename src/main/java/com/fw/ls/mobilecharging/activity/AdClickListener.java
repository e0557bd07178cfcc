/*
 * Close callback attached to each ad card that AdLoadListener builds for TestActivity; its onClose
 * does nothing.
 */
package com.fw.ls.mobilecharging.activity;

import com.fw.ls.mobilecharging.view.AdCloseCallback;

final class AdClickListener implements AdCloseCallback {

	final TestActivity activity;

	AdClickListener(TestActivity act) {
		this.activity = act;
	}

	@Override
	public void onClose() {
	}

};
