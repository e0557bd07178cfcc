/*
 * Relays exposure events from the activity's ExposureManager to AdLoader2.start2, using the
 * application context.
 */
package com.music.playerclassic.activities;

import com.fw.basemodules.exposure.tracking.ExposureListener;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.music.playerclassic.ad.AdLoader2;

final class MediaAdCallback implements ExposureListener {
	final MusicBaseActivity activity;

	MediaAdCallback(MusicBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void notifyExposed(Object o) {
		// Payloads of other types, and null, are ignored.
		if (o instanceof ExposureParams) {
			AdLoader2.start2(activity.getApplicationContext(), (ExposureParams) o);
		}
	}
}
