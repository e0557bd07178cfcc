/*
 * Shows the downloads list: onActivityCreated queries the downloads in the saved sort order and
 * attaches a DownloadingAdapter, and the reloadOrder methods swap in a new cursor and adapter.
 * pausedIds, made in onCreateView, is shared with the row listeners so paused rows stay drawn as
 * paused. The cursor lives as long as its adapter: it is closed before each swap and in
 * onDestroyView.
 */
package com.music.playerclassic.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easy.downloader.downloads.query.DownloadQueries;
import com.music.playerclassic.R;
import com.music.playerclassic.listbase.BaseDownloadFragment;
import com.music.playerclassic.models.DownloadFilter;
import com.music.playerclassic.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public final class DownloadingListFragment extends BaseDownloadFragment {
	public DownloadingAdapter adapter;
	private ListView listView;
	/**
	 * Ids paused from this list; PauseDownloadListener and StopDownloadListener add to it,
	 * ResumeDownloadListener removes from it.
	 */
	public List<Long> pausedIds;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = super.onCreateView(inflater, container, savedInstanceState);
		pausedIds = new ArrayList<Long>();
		return parentView;
	}

	@Override
	public void onReload() {
	}

	@Override
	public void setLoadState(int loadState) {
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		downloadingMode = true;
		try {
			Cursor cursor = null;
			// A saved type of 2 sorts by _id and 1 by status, in the saved direction; an empty or
			// unknown value falls back to _id ascending and saves that as the new default.
			String filter = AppPrefs.getInstance(getActivity()).getDownloadingSortType();
			if (!TextUtils.isEmpty(filter)) {
				DownloadFilter filterCriteria = new DownloadFilter(filter);
				switch (filterCriteria.type) {
				case 2:
					cursor = DownloadQueries.queryDownloads("_id", filterCriteria.ascending);
					break;
				case 1:
					cursor = DownloadQueries.queryDownloads("status", filterCriteria.ascending);
					break;
				default:
					// default behavior
					cursor = DownloadQueries.queryDownloads("_id", true);
					AppPrefs.getInstance(getActivity()).setDownloadingSortType(DownloadFilter.encode(2, true));
					break;
				}
			} else {
				// default behavior
				cursor = DownloadQueries.queryDownloads("_id", true);
				AppPrefs.getInstance(getActivity()).setDownloadingSortType(DownloadFilter.encode(2, true));
			}
			if (cursor != null) {
				cursor.getCount();
			}
			adapter = new DownloadingAdapter(this, getActivity(), cursor);
			listView = getListView();
			musicEmptyTitle.setText(R.string.no_dling);
			listView.setEmptyView(musicEmptyLayout);
			setListAdapter(adapter);
			listView.setOnScrollListener(adapter);
		} catch (Exception e) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	@Override
	public void reloadDledData() {
		if (loader.shown) {
			loader.dialog.dismiss();
		}
	}

	@Override
	public void reloadDlingData() {
		// trackId is the id the cancel dialog was opened for by CancelDownloadListener; it is
		// marked visible before the dialog is dismissed.
		DownloadQueries.setDownloadVisible(loader.trackId, true);
		if (loader.shown) {
			loader.dialog.dismiss();
		}
	}

	public void reloadOrderById(boolean asc) {
		if (adapter != null) {
			// The old cursor is closed before the adapter is replaced, so each reload leaves only
			// one open cursor.
			Cursor cursor = adapter.getCursor();
			if (cursor != null) {
				cursor.close();
			}
			adapter = null;
		}
		Cursor cursor = DownloadQueries.queryDownloads("_id", asc);
		adapter = new DownloadingAdapter(this, getActivity(), cursor);
		setListAdapter(adapter);
	}

	public void reloadOrderByStatus(boolean desc) {
		if (adapter != null) {
			Cursor cursor = adapter.getCursor();
			if (cursor != null) {
				cursor.close();
			}
			adapter = null;
		}
		Cursor cursor = DownloadQueries.queryDownloads("status", desc);
		adapter = new DownloadingAdapter(this, getActivity(), cursor);
		setListAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Rebinds the rows on return so states and progress are read from the cursor again.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adapter != null) {
			Cursor cursor = adapter.getCursor();
			if (cursor != null) {
				cursor.close();
			}
			// Clearing adapter after closing its cursor keeps onResume and the reloads from
			// touching the closed cursor.
			adapter = null;
		}
	}
}
