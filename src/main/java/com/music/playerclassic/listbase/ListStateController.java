/*
 * Thin bridge that PagingArrayAdapter uses to change a list fragment's view state. Each method
 * does nothing while the fragment has no view, before onCreateView or after onDestroyView. It
 * delegates to the fragment's error and reload helpers or toggles the footer directly.
 */
package com.music.playerclassic.listbase;

import android.view.View;
import android.widget.ListView;

public class ListStateController {
	final BaseListFragment fragment;

	public ListStateController(BaseListFragment _fragment) {
		fragment = _fragment;
	}

	public void showListNoFooter(int status) {
		if (fragment.getView() != null) {
			ListView v = fragment.getListView();
			v.setVisibility(View.VISIBLE);
			if (v != null && fragment.footerView != null
					&& v.getFooterViewsCount() > 0) {
				v.removeFooterView(fragment.footerView);
			}
		}
	}

	public void showReloadState(int status) {
		if (fragment.getView() != null) {
			fragment.showReloadFooter();
		}
	}

	public void showError(int status) {
		if (fragment.getView() != null) {
			fragment.showErrorState(status);
		}
	}

	/**
	 * The reverse of the reload footer: spinner shown, reload row hidden. footerProgress and
	 * reloadGroup are set together with footerView, so checking footerView is enough.
	 */
	public void showFooterLoading(int status) {
		if (fragment.getView() != null) {
			fragment.getListView().setVisibility(View.VISIBLE);
			if (fragment.footerView != null) {
				fragment.footerView.setVisibility(View.VISIBLE);
				fragment.footerProgress.setVisibility(View.VISIBLE);
				fragment.reloadGroup.setVisibility(View.GONE);
			}
		}
	}
}
