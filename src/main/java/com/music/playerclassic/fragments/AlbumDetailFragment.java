/*
 * Shows one album's detail screen. The album id from the arguments selects the album row and its
 * songs, which fill a recycler view whose first item is a spacer as tall as the artwork. Each
 * scroll event reaches updateHeaderPosition, which slides the header and its backdrop up with the
 * list until they pin below the action bar, and fades in the toolbar title. updateHeaderPosition
 * does nothing while headerReady keeps its default of false. Between attach and detach the
 * fragment is registered with a MusicBaseActivity host, so metadata changes redraw the list.
 */
package com.music.playerclassic.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.adapter.MixedAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.SongLoader;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.DividerItemDecoration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class AlbumDetailFragment extends Fragment implements ObservableScrollViewCallbacks, DataChangeListener {



	ImageView albumArt,artistArt;
	/** The album's songs, as the list shows them; the shuffle button plays them. */
	List<Song> songList;
	TextView albumTitle, albumDetails, toolbarTitle;
	Toolbar toolbar;
	ObservableRecyclerView recyclerView;
	MixedAdapter adapter;
	private Context context;
	/**
	 * Set in onCreateView; it stays the empty placeholder Album when the cursor has no row or the
	 * album counts zero songs.
	 */
	Album album;
	private AlbumFragment itemCallbacks;
	/**
	 * Scroll offset from the previous updateHeaderPosition call, used to detect scrolling back
	 * toward the top.
	 */
	private int lastScrollY;
	View scrollBg, header;
	/**
	 * Stays -1 when the fragment was created without arguments.
	 */
	long albumId = -1;
	boolean transitionEnabled = false;
	/**
	 * Pixel sizes read once in onCreateView; they feed the header translation and the
	 * footer-spacer arithmetic.
	 */
	int artHeight, actionBarHeight, headerHeight, screenHeight, itemHeight;
	private int dividerPadding;
	boolean headerReady;



	/**
	 * Packs the arguments that onCreate reads back; the transition name is stored only when
	 * transition is true.
	 */
	public static AlbumDetailFragment newInstance(long albumId,
			boolean transition, String transitionName) {
		AlbumDetailFragment fragment = new AlbumDetailFragment();
		Bundle args = new Bundle();
		args.putLong("album_id", albumId);
		args.putBoolean("transition", transition);
		if (transition) {
			args.putString("transition_name", transitionName);
		}
		fragment.setArguments(args);
		return fragment;
	}



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.getArguments() != null) {
			albumId = getArguments().getLong("album_id");
		}
		context = (Context) getActivity();
		// A fresh AlbumFragment is used only as the callback object handed to MixedAdapter.
		itemCallbacks = new AlbumFragment();

	}

	@TargetApi(21)
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.fragment_album_detail,
				container, false);
		albumArt = (ImageView) v.findViewById(R.id.album_art);
		artistArt = (ImageView) v.findViewById(R.id.artist_art);
		albumTitle = (TextView) v.findViewById(R.id.album_title);
		albumDetails = (TextView) v.findViewById(R.id.album_details);
		toolbar = (Toolbar) v.findViewById(R.id.toolbar);
		recyclerView = (ObservableRecyclerView) v
				.findViewById(R.id.recyclerview);

		scrollBg = v.findViewById(R.id.scrollBg);
		header = v.findViewById(R.id.header);
		header.findViewById(R.id.song_shuffle_play_btn).setOnClickListener(new AlbumShuffleClickListener(this));

		Album albumTemp = new Album();
		// Queries the single album row whose _id equals albumId. Columns are read by position, so
		// the cursor's column order must match the Album constructor's arguments.
		Cursor cursor = AlbumQuery.makeAlbumCursor(getActivity(), "_id=?",
				new String[] { String.valueOf(albumId) });
		if (cursor != null && cursor.moveToFirst()) {
			// The song count is computed here instead of being read from the cursor; an album with
			// zero songs is left as the placeholder.
			final int id = TimeUtils.countAlbumSongs(getActivity(),
					cursor.getLong(0));
			if (id > 0)
				albumTemp = new Album(cursor.getLong(0), cursor.getString(1),
						cursor.getString(2), cursor.getLong(3), id, cursor.getInt(5));

		}
		// Closes the cursor whether or not moveToFirst found a row.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}

		this.album = albumTemp;

		dividerPadding = getResources().getDimensionPixelSize(
				R.dimen.main_song_list_divider_padding);
		artHeight = getResources().getDimensionPixelSize(
				R.dimen.scroller_image_height);
		actionBarHeight = getActionBarHeight(getActivity());
		headerHeight = getResources().getDimensionPixelSize(
				R.dimen.scroller_header_height);
		itemHeight = getResources().getDimensionPixelSize(
				R.dimen.list_item_height);
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		// Artwork goes into artistArt, cached in memory and on disk; RGB_565 uses 2 bytes per
		// pixel instead of 4, and ArtworkLoadListener gets the load result.
		ImageLoader.getInstance().displayImage(TimeUtils.getAlbumArtUri(albumId).toString(),artistArt
                  ,
                   optionsBuilder
                    .bitmapConfig(Bitmap.Config.RGB_565)
                   .build(), new ArtworkLoadListener(this));
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		// The toolbar was just made the support action bar, so the host must be an
		// AppCompatActivity. The default title is cleared and a custom title view is added;
		// updateHeaderPosition drives that view's alpha.
		toolbar.setNavigationIcon(R.drawable.actionbar_back);
		toolbar.setTitle(null);
		View toolbarTitleViewContainer = getLayoutInflater(null).inflate(
				R.layout.albunm_detail_toolbar, null);
		toolbarTitle = (TextView) toolbarTitleViewContainer
				.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(album.title);
		toolbar.addView(toolbarTitleViewContainer);

		albumTitle.setText(album.title);
		albumDetails.setText(album.artistName);

		// The songs are loaded on the calling thread.
		final List<Song> songs = SongLoader.getSongsForAlbum(getActivity(),albumId);
		songList = songs;

		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
				dividerPadding, (byte) 0));
		recyclerView.setScrollViewCallbacks(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setHasFixedSize(false);

		// The spacer is the list's first item and is exactly as tall as the artwork, so the first
		// song starts just below the art.
		final View spacer = new View(getActivity());
		spacer.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, artHeight));
		spacer.setMinimumHeight(artHeight);
		spacer.setClickable(true);

		// extra footer space so a short list can still scroll the header away
		int bottomSpacing = screenHeight
				- (actionBarHeight + headerHeight * 2 + songs.size()
						* itemHeight + TimeUtils.getStatusBarHeight(getActivity()));
		View bottomSpace = null;
		// Example: a 1920 px screen, 168 px action bar, 150 px header counted twice, 5 songs at
		// 160 px and a 72 px status bar give 1920 - (168 + 300 + 800 + 72) = 580 px of footer.
		// With more songs the result is zero or negative, and null is passed instead of a view.
		if (bottomSpacing > 0) {
			bottomSpace = new View(getActivity());
			bottomSpace.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, bottomSpacing));
			bottomSpace.setMinimumHeight(bottomSpacing);
			bottomSpace.setBackgroundColor(getResources().getColor(
					R.color.color_list_bg));
		}
		// The songs, the spacer, the footer (possibly null) and the callback object all go into
		// one MixedAdapter.
		adapter = new MixedAdapter(getActivity(), songs, albumId, spacer,
				bottomSpace, 0, itemCallbacks);

		recyclerView.setAdapter(adapter);

		ScrollUtils.addOnGlobalLayoutListener(recyclerView, new ScrollCheckRunnable(this));

		return v;

	}



	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		FragmentActivity activity = getActivity();

		if (activity instanceof MusicBaseActivity) {
			((MusicBaseActivity) activity).addStateListener(AlbumDetailFragment.this);
		}
	}

	/**
	 * Mirrors onAttach so the activity stops sending state callbacks to this fragment.
	 */
	@Override
	public final void onDetach() {
		super.onDetach();
		FragmentActivity activity = getActivity();

		if (activity instanceof MusicBaseActivity) {
			((MusicBaseActivity) activity).removeStateListener(AlbumDetailFragment.this);
		}
	}


	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

	}


	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Hides the item at index 1 by position, so the menu must already hold at least two items.
		// The second item is looked up by id and hidden only if it exists.
		MenuItem item = menu.getItem(1);
		item.setVisible(false);
		item = menu.findItem(R.id.action_browser_ty);
		if(item != null){
			item.setVisible(false);
		}

	}

	@Override
	public final void onScrollChanged(int currentScrollY, boolean firstScroll, boolean dragging) {
		// Reads the offset from the recycler view itself rather than using the callback argument.
		updateHeaderPosition(recyclerView.getCurrentScrollY());

	}

	@Override
	public final void onDownMotionEvent() {
	}

	@Override
	public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	/**
	 * The header's resting offset is artHeight minus header height minus the scroll. Once that
	 * offset reaches actionBarHeight or less, the header pins at actionBarHeight and the list gets
	 * top padding of header plus action bar height. Example: with art 600, header 150 and action
	 * bar 168, scroll 200 puts the header at 250. At scroll 300 it would be 150, so it pins at
	 * 168.
	 */
	protected final void updateHeaderPosition(int currentScrollY) {
		if (headerReady) {
			// The clamp range spans every finite float, so the value passes through unchanged.
			float minHeaderTransition = ScrollUtils.getFloat(-currentScrollY
					+ artHeight - header.getHeight(), -Float.MAX_VALUE, Float.MAX_VALUE);

			if (minHeaderTransition - actionBarHeight <= 0) {
				minHeaderTransition = actionBarHeight;
				recyclerView.setPadding(0, header.getHeight() + actionBarHeight,
						0, 0);
			} else {
				recyclerView.setPadding(0, 0, 0, 0);
			}

			header.setTranslationY(minHeaderTransition);
			// The backdrop stays directly under the header.
			scrollBg.setTranslationY(minHeaderTransition
					+ header.getHeight());

			// When scrolling back up while still within the art height, the padding set above is
			// removed again.
			if (artHeight - currentScrollY >= 0 && lastScrollY > currentScrollY) {
				recyclerView.setPadding(0, 0, 0, 0);
			}
			lastScrollY = currentScrollY;

			// Title alpha grows linearly with scroll and caps at 1. With art 600 and header 150,
			// scroll 225 gives 225 / 450 = 0.5.
			float alphaRate = Math
					.min(1,
							(float) (currentScrollY * 1)
									/ ((float) artHeight - header.getHeight()));
			toolbarTitle.setAlpha(alphaRate);
		}
	}

	/**
	 * Resolves actionBarSize to pixels. It returns -1 when the attribute has no value and 0 when
	 * reading throws.
	 */
	private static int getActionBarHeight(Context c) {
		int actionBarHeight = 0;
		try {
			TypedValue tv = new TypedValue();
			int[] abSzAttr = new int[] { R.attr.actionBarSize };
			TypedArray a = c.obtainStyledAttributes(tv.data, abSzAttr);
			actionBarHeight = a.getDimensionPixelSize(0, -1);
			a.recycle();
		} catch (Exception e) {
			actionBarHeight = 0;
		}
		return actionBarHeight;
	}

	@Override
	public final void notifyRefresh() {
		
	}

	@Override
	public final void notifyPlaylistChanged() {
		
	}

	/**
	 * Redraws every row; adapter is null until onCreateView has run.
	 */
	@Override
	public final void notifyMetaChanged() {
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}

	}





}
