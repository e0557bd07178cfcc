/*
 * Click handler for the two downloading-sort rows. It forwards the clicked id to applyDlingSort,
 * which toggles and stores the order, then dismisses the popup. Clicks from other fragment types
 * are ignored.
 */
package com.music.playerclassic.listbase;

import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.fragments.DownloadingListFragment;
import com.music.playerclassic.util.AppPrefs;

final class DownloadingSortClickListener implements View.OnClickListener {
	final BaseDownloadFragment fragment;

	DownloadingSortClickListener(BaseDownloadFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public final void onClick(View v) {
		AppPrefs prefs = AppPrefs.getInstance(fragment.getActivity());
		if (fragment instanceof DownloadingListFragment) {
			DownloadingListFragment downloadingListFragment = (DownloadingListFragment) fragment;
			switch (v.getId()) {
			case R.id.action_dling_date:
				BaseDownloadFragment.applyDlingSort(downloadingListFragment, prefs, R.id.action_dling_date);
				fragment.popupWindow.dismiss();
				break;
			case R.id.action_dling_status:
				BaseDownloadFragment.applyDlingSort(downloadingListFragment, prefs, R.id.action_dling_status);
				fragment.popupWindow.dismiss();
				break;
			default:
				break;
			}
		}
	}

}
