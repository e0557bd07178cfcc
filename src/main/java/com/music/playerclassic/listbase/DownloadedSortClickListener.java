/*
 * Click handler for the four downloaded-sort rows. It passes the clicked row's id to applyDledSort
 * with the app preferences, so the current order lives in AppPrefs rather than here, then closes
 * the popup.
 */
package com.music.playerclassic.listbase;

import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.fragments.DownloadedFragment;
import com.music.playerclassic.util.AppPrefs;

final class DownloadedSortClickListener implements View.OnClickListener {
	final BaseDownloadFragment fragment;

	DownloadedSortClickListener(BaseDownloadFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public final void onClick(View v) {
		AppPrefs prefs = AppPrefs.getInstance(fragment.getActivity());
		// Nothing happens unless this is a downloaded list and a popup has been shown; ids outside
		// the four rows also do nothing.
		if (fragment instanceof DownloadedFragment && fragment.popupWindow != null) {
			DownloadedFragment downloadedFragment = (DownloadedFragment) fragment;
			switch (v.getId()) {
			case R.id.action_dled_date:
				BaseDownloadFragment.applyDledSort(downloadedFragment, prefs, R.id.action_dled_date);
				fragment.popupWindow.dismiss();
				break;
			case R.id.action_dled_new:
				BaseDownloadFragment.applyDledSort(downloadedFragment, prefs, R.id.action_dled_new);
				fragment.popupWindow.dismiss();
				break;
			case R.id.action_dled_size:
				BaseDownloadFragment.applyDledSort(downloadedFragment, prefs, R.id.action_dled_size);
				fragment.popupWindow.dismiss();
				break;
			case R.id.action_dled_name:
				BaseDownloadFragment.applyDledSort(downloadedFragment, prefs, R.id.action_dled_name);
				fragment.popupWindow.dismiss();
				break;
			default:
				break;
			}
		}
	}

}
