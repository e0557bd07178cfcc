/*
 * Shared base for the downloaded and downloading list screens. In onCreate it inflates one popup
 * view with three sections: downloaded sort, downloading sort and bulk control. It wires each row
 * to a click listener. Menu actions open a new PopupWindow around that view showing one section.
 * The sort listeners call the static applyDledSort and applyDlingSort, which reload the concrete
 * fragment and store the chosen order in AppPrefs. A delete dialog built in onActivityCreated
 * calls back into the abstract reload methods.
 */
package com.music.playerclassic.listbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fw.basemodules.util.UrlUtils;
import com.music.playerclassic.R;
import com.music.playerclassic.dialog.DeleteTrackDialog;
import com.music.playerclassic.fragments.DownloadedFragment;
import com.music.playerclassic.fragments.DownloadingListFragment;
import com.music.playerclassic.models.DownloadFilter;
import com.music.playerclassic.util.AppPrefs;

public abstract class BaseDownloadFragment extends BaseListFragment {
	/**
	 * A new window replaces this on each showPopup call, and it stays null until the first one.
	 * The click listeners dismiss whichever window is current.
	 */
	protected PopupWindow popupWindow;
	protected LinearLayout dledSortLayout;
	protected LinearLayout dlingSortLayout;
	protected LinearLayout dlControlLayout;
	protected View popupView;

	public RelativeLayout playLayout;
	public LinearLayout playLayoutButton;
	public ImageView playShuffleImg;
	public DeleteTrackDialog loader;
	/**
	 * Chooses the menu resource in onCreateOptionsMenu and which sort section the order item
	 * opens. It is read when the menu is built, so it must be set before then.
	 */
	public boolean downloadingMode;
	/**
	 * Set only when the downloaded menu is inflated; in downloading mode these stay null.
	 */
	protected MenuItem orderItem;
	protected MenuItem cancelItem;
	public LinearLayout musicEmptyLayout;
	public View contentLayout;
	public TextView musicEmptyTitle;
	protected TextView musicEmptyDesc;
	protected TextView musicEmptyButton;
	public ImageView musicEmptyImg;
	public View recommendMusicLayout;
	public ListView recommendMusicList;

	/**
	 * These initialisers pass this during construction. The listeners only keep the reference and
	 * are attached to the popup rows in onCreate.
	 */
	protected View.OnClickListener dledClickListener = new DownloadedSortClickListener(
			this);
	protected View.OnClickListener dlingClickListener = new DownloadingSortClickListener(
			this);
	private View.OnClickListener allClickListener = new DownloadAllClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated once per fragment instance with no parent, since a PopupWindow hosts it. Every
		// window built in showPopup reuses this same view.
		popupView = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_window_download, null);

		dledSortLayout = (LinearLayout) popupView.findViewById(R.id.dled_sort);
		dlingSortLayout = (LinearLayout) popupView
				.findViewById(R.id.dling_sort);
		dlControlLayout = (LinearLayout) popupView
				.findViewById(R.id.dl_control);

		RelativeLayout dledDateLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_dled_date);
		RelativeLayout dledNewLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_dled_new);
		RelativeLayout dledSizeLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_dled_size);
		RelativeLayout dledNameLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_dled_name);

		RelativeLayout dlingDateLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_dling_date);
		RelativeLayout dlingStateLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_dling_status);

		RelativeLayout allPauseLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_all_pause);
		RelativeLayout allStartLayout = (RelativeLayout) popupView
				.findViewById(R.id.action_all_start);

		// The four downloaded-sort rows share one listener that tells them apart by view id. The
		// same goes for the two downloading rows and the two bulk-control rows.
		dledDateLayout.setOnClickListener(dledClickListener);
		dledNewLayout.setOnClickListener(dledClickListener);
		dledSizeLayout.setOnClickListener(dledClickListener);
		dledNameLayout.setOnClickListener(dledClickListener);

		dlingDateLayout.setOnClickListener(dlingClickListener);
		dlingStateLayout.setOnClickListener(dlingClickListener);

		allPauseLayout.setOnClickListener(allClickListener);
		allStartLayout.setOnClickListener(allClickListener);

		// Without this the host never calls onCreateOptionsMenu, so no order or more items would
		// appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The parent's view is discarded, but its call still runs, which builds the list footer
		// fields in BaseListFragment before this layout takes over.
		super.onCreateView(inflater, container, savedInstanceState);

		View listView = inflater.inflate(R.layout.fragment_list, container,
				false);

		playLayoutButton = (LinearLayout) listView
				.findViewById(R.id.play_layout_button);
		playShuffleImg = (ImageView) listView.findViewById(R.id.play_shuffle_img);
		
		playLayout = (RelativeLayout) listView.findViewById(R.id.play_layout);
		musicEmptyLayout = (LinearLayout) listView
				.findViewById(R.id.music_empty_layout);
		musicEmptyTitle = (TextView) listView
				.findViewById(R.id.music_empty_title);
		musicEmptyTitle.setText(getString(R.string.no_dled));
		musicEmptyDesc = (TextView) listView
				.findViewById(R.id.music_empty_desc);
		// The empty state shows only the title, image and a button that opens the in-app browser.
		musicEmptyDesc.setVisibility(View.GONE);
		musicEmptyButton = (TextView) listView
				.findViewById(R.id.music_empty_button);
		contentLayout = listView.findViewById(R.id.content_layout);
		musicEmptyImg = (ImageView) listView.findViewById(R.id.music_empty_img);
		musicEmptyButton.setText(getString(R.string.go_to_nitubie_dl, UrlUtils.getSiteName("")));
		musicEmptyButton.setOnClickListener(new OpenBrowserClickListener(this));
		
		recommendMusicLayout = listView.findViewById(R.id.recommend_music_layout);
		recommendMusicList = (ListView) listView.findViewById(R.id.recommend_music_list);
		
		return listView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (downloadingMode) {
			inflater.inflate(R.menu.downloading, menu);
		} else {
			inflater.inflate(R.menu.downloaded, menu);

			orderItem = menu.findItem(R.id.action_order);
			cancelItem = menu.findItem(R.id.action_cancle);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_order:
			// The popup is anchored to the action item's view, looked up in the activity. Option 1
			// opens the downloading sort section and 0 the downloaded one.
			View dlOrderView = (getActivity()
					.findViewById(R.id.action_order));
			if (downloadingMode) {
				showPopup(dlOrderView, 1);
			} else {
				showPopup(dlOrderView, 0);
			}
			return true;
		// Puts the order item back in place of cancel. Only downloaded fragments have these items,
		// because orderItem is set only in that mode.
		case R.id.action_cancle:
			if (this instanceof DownloadedFragment) {
				orderItem.setVisible(true);
				cancelItem.setVisible(false);
			}
			return true;
		case R.id.action_more:
			View dlMoreView = (getActivity()
					.findViewById(R.id.action_more));
			// Option 2 shows only the pause-all and start-all rows.
			showPopup(dlMoreView, 2);
			return true;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created once per view lifetime. onDestroyView clears it, so a recreated view gets a new
		// dialog. Its callback reloads downloading data on confirm and downloaded data on cancel.
		if (loader == null) {
			loader = new DeleteTrackDialog(getActivity(),
					new DelegatingCallback(this));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (loader != null) {
			loader = null;
		}
	}

	/**
	 * Builds a fresh focusable window around the shared popupView and shows one of its three
	 * sections: 0 downloaded sort, 1 downloading sort, 2 bulk control. Any other option keeps
	 * whatever visibility the sections had from the previous call.
	 */
	private void showPopup(View parent, int option) {
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.action_popup_bg));

		switch (option) {
		case 0:
			dlControlLayout.setVisibility(View.GONE);
			dledSortLayout.setVisibility(View.VISIBLE);
			dlingSortLayout.setVisibility(View.GONE);
			break;
		case 1:
			dlControlLayout.setVisibility(View.GONE);
			dledSortLayout.setVisibility(View.GONE);
			dlingSortLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			dlControlLayout.setVisibility(View.VISIBLE);
			dledSortLayout.setVisibility(View.GONE);
			dlingSortLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// Any exception from showing the window is printed and swallowed, so a popup that fails to
		// show does not stop the fragment.
		try {
			popupWindow.showAsDropDown(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void reloadDledData();

	public abstract void reloadDlingData();

	/**
	 * Reloads a downloaded list by the clicked field and stores the new order. Nothing happens for
	 * null or for any other fragment type. Example: with encode(4, true) stored, clicking size
	 * calls reloadBySize(false) and stores encode(4, false). A second click restores true.
	 * Clicking name instead calls reloadByTitle(false).
	 */
	public static void applyDledSort(Fragment fragment, AppPrefs prefs,
			int viewId) {
		if (fragment != null && fragment instanceof DownloadedFragment) {
			String sortType = prefs.getDownloadedSortType();
			// An empty stored value takes the same defaults as switching to a different sort
			// field.
			if (!TextUtils.isEmpty(sortType)) {
				DownloadFilter filter = new DownloadFilter(sortType);
				switch (viewId) {
				case R.id.action_dled_date:
					// Clicking the field already in use flips its direction. A different field
					// starts from its default: ascending for date and size, descending for new and
					// name.
					if (filter.type == 6) {
						((DownloadedFragment) fragment)
								.reloadByDate(!filter.ascending);
						prefs.setDownloadedSortType(DownloadFilter.encode(6,
								!filter.ascending));
					} else {
						((DownloadedFragment) fragment).reloadByDate(true);
						prefs.setDownloadedSortType(DownloadFilter.encode(6, true));
					}
					break;
				case R.id.action_dled_new:
					if (filter.type == 3) {
						((DownloadedFragment) fragment).reloadByNew(!filter.ascending);
						prefs.setDownloadedSortType(DownloadFilter.encode(3,
								!filter.ascending));
					} else {
						((DownloadedFragment) fragment).reloadByNew(false);
						prefs.setDownloadedSortType(DownloadFilter.encode(3, false));
					}
					break;
				case R.id.action_dled_size:
					if (filter.type == 4) {
						((DownloadedFragment) fragment).reloadBySize(!filter.ascending);
						prefs.setDownloadedSortType(DownloadFilter.encode(4,
								!filter.ascending));
					} else {
						((DownloadedFragment) fragment).reloadBySize(true);
						prefs.setDownloadedSortType(DownloadFilter.encode(4, true));
					}
					break;
				case R.id.action_dled_name:
					if (filter.type == 5) {
						((DownloadedFragment) fragment).reloadByTitle(!filter.ascending);
						prefs.setDownloadedSortType(DownloadFilter.encode(5,
								!filter.ascending));
					} else {
						((DownloadedFragment) fragment).reloadByTitle(false);
						prefs.setDownloadedSortType(DownloadFilter.encode(5, false));
					}
					break;
				default:
					break;
				}
			} else {
				switch (viewId) {
				case R.id.action_dled_date:
					((DownloadedFragment) fragment).reloadByDate(true);
					prefs.setDownloadedSortType(DownloadFilter.encode(6, true));
					break;
				case R.id.action_dled_new:
					((DownloadedFragment) fragment).reloadByNew(false);
					prefs.setDownloadedSortType(DownloadFilter.encode(3, false));
					break;
				case R.id.action_dled_size:
					((DownloadedFragment) fragment).reloadBySize(true);
					prefs.setDownloadedSortType(DownloadFilter.encode(4, true));
					break;
				case R.id.action_dled_name:
					((DownloadedFragment) fragment).reloadByTitle(false);
					prefs.setDownloadedSortType(DownloadFilter.encode(5, false));
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * The downloading counterpart of applyDledSort, with two fields. Type 2 for the date row
	 * defaults to ascending, and type 1 for status defaults to descending. Repeating the stored
	 * field flips it. Example: encode(1, false) stored, a status click calls
	 * reloadOrderByStatus(true) and stores encode(1, true).
	 */
	public static void applyDlingSort(Fragment fragment, AppPrefs prefs,
			int viewId) {
		if (fragment != null && fragment instanceof DownloadingListFragment) {
			String sortType = prefs.getDownloadingSortType();
			if (!TextUtils.isEmpty(sortType)) {
				DownloadFilter filter = new DownloadFilter(sortType);
				switch (viewId) {
				case R.id.action_dling_date:
					if (filter.type == 2) {
						((DownloadingListFragment) fragment).reloadOrderById(!filter.ascending);
						prefs.setDownloadingSortType(DownloadFilter.encode(2,
								!filter.ascending));
					} else {
						((DownloadingListFragment) fragment)
								.reloadOrderById(true);
						prefs.setDownloadingSortType(DownloadFilter.encode(2, true));
					}
					break;
				case R.id.action_dling_status:
					if (filter.type == 1) {
						((DownloadingListFragment) fragment)
								.reloadOrderByStatus(!filter.ascending);
						prefs.setDownloadingSortType(DownloadFilter.encode(1,
								!filter.ascending));
					} else {
						((DownloadingListFragment) fragment)
								.reloadOrderByStatus(false);
						prefs.setDownloadingSortType(DownloadFilter.encode(1, false));
					}
					break;
				default:
					break;
				}
			} else {
				switch (viewId) {
				case R.id.action_dling_date:
					((DownloadingListFragment) fragment).reloadOrderById(true);
					prefs.setDownloadingSortType(DownloadFilter.encode(2, true));
					break;
				case R.id.action_dling_status:
					((DownloadingListFragment) fragment)
							.reloadOrderByStatus(false);
					prefs.setDownloadingSortType(DownloadFilter.encode(1, false));
					break;
				default:
					break;
				}
			}
		}
	}

}
