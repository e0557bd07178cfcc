/*
 * ArrayAdapter that loads its list page by page. onScroll asks the subclass for the current page
 * when the last data row comes into view. The loader result arrives in onLoadFinished, which
 * appends new items and calls updateState. updateState moves the page counter forward and sets the
 * fragment's view state through the ListStateController.
 */
package com.music.playerclassic.listbase;

import android.app.Activity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class PagingArrayAdapter<T> extends ArrayAdapter<T> implements
		LoaderManager.LoaderCallbacks, AbsListView.OnScrollListener {

	private ListStateController controller;
	public Activity activity;
	/**
	 * Index of the page to request next. It starts at 0, clear() resets it to 1, and updateState
	 * advances it after each non-empty result.
	 */
	protected int page = 0;
	/**
	 * Hash codes of page lists already appended, used to drop a page that arrives a second time.
	 */
	Set<Integer> loadedHashes = new HashSet<Integer>();

	public PagingArrayAdapter(Activity activity, ListStateController _controller) {
		// Resource id 0 gives the parent no row layout.
		super(activity, 0);
		controller = _controller;
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public abstract int getPageCount();

	public abstract void loadPage(int page);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		ListView listView = (ListView) view;
		int headerViewsCount = listView.getHeaderViewsCount();
		int footerViewsCount = listView.getFooterViewsCount();

		// Once page is past a known page count, scrolling requests nothing. Example: with 5 pages,
		// page 6 returns here. A count of 0 never stops requests.
		if (getPageCount() != 0 && page > getPageCount()) {
			return;
		}

		// Example: with 1 header, 1 footer and 22 total items, first 12 plus 8 visible equals 20
		// and calls loadPage(page). Several scroll events can request the same page until
		// updateState moves it on.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount
				- headerViewsCount - footerViewsCount) {
			loadPage(page);
		}
	}

	// implements the LoaderManager.LoaderCallbacks interface
	@Override
	public void onLoadFinished(Loader loader, Object object) {
		List<T> data = (List<T>) object;
		// -1 stands for a null or empty result, so repeated empty pages share one key.
		int currentHash = -1;

		if (data != null && data.size() != 0) {
			currentHash = data.hashCode();
		}

		// At or past the last page, the result goes straight to updateState without the duplicate
		// check and without being appended.
		if (page >= getPageCount()) {
			updateState(data);
		} else {
			// prevent duplicate at the end of list
			if (!loadedHashes.contains(currentHash)) {
				// A page whose hash is already recorded is ignored entirely, with no state update.
				// An empty result adds nothing and updates state only if an earlier page was
				// loaded, so an empty first page leaves the view unchanged.
				if (data != null && data.size() > 0) {
					for (T d : data) {
						add(d);
					}

					loadedHashes.add(data.hashCode());
				}

				if (loadedHashes.size() > 0) {
					updateState(data);
				}
			}
		}
		// No change notice here: add() has sent one. Another would lay an empty list out again,
		// whose scroll callback asks for the same page, whose loader hands its result back: a loop.
	}

	/**
	 * Empty data, or a page count of 0 or less, shows the error layout on page 0 or 1 and the
	 * reload footer on later pages. Otherwise page goes up by one: the loading footer shows while
	 * below the count, and no footer from then on. Example: count 3, page 1 with data gives the
	 * loading footer and page 2.
	 */
	private void updateState(List<T> data) {
		controller.fragment.getView();

		if (data == null || data.size() == 0 || getPageCount() <= 0) {
			if (page == 1 || page == 0) {
				controller.showError(0);
			} else {
				controller.showReloadState(0);
			}
		} else {
			if (page < getPageCount()) {
				controller.showFooterLoading(0);
				page++;
			} else if (page >= getPageCount()) {
				controller.showListNoFooter(0);
				page++;
			}
		}
	}

	// implements the LoaderManager.LoaderCallbacks interface
	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public void clear() {
		super.clear();

		page = 1;
		loadedHashes.clear();
	}
}
