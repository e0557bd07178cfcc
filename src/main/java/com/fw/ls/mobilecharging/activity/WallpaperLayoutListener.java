/*
 * One-time layout listener that waits for TestActivity's ad container to be laid out. It then
 * samples the wallpaper colour at the ad layout's screen height and builds the ad tag bitmap from
 * it.
 */
package com.fw.ls.mobilecharging.activity;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.fw.ls.mobilecharging.DimenResourceIds;
import com.fw.ls.mobilecharging.util.AdTagUtils;

final class WallpaperLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TestActivity activity;

	WallpaperLayoutListener(TestActivity act) {
		this.activity = act;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	@Override
	public final void onGlobalLayout() {
		// Removing itself first keeps this to the first layout pass; API 16 renamed the removal
		// method.
		if (Build.VERSION.SDK_INT >= 16) {
			activity.adContentView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		} else {
			activity.adContentView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}

		int[] location = new int[2];
		// location[1] is the screen y of the ad layout's top edge, used as the sample row.
		activity.adLayoutView.getLocationOnScreen(location);
		Drawable d = activity.bgImageView.getDrawable();
		int color = activity.getPixelColor(d, location[1]);
		activity.adTagBitmap = AdTagUtils.createAdTagBitmap(
				activity.getResources().getDimensionPixelSize(
						DimenResourceIds.ad_tag_size), color);
	}

}
