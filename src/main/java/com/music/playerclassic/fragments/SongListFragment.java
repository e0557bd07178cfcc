/*
 * Lists songs either for the whole library or, when the static sharedSourceId names a folder, for
 * that folder with its own toolbar and back icon. onCreate picks the mode. onCreateView builds the
 * list, the fast scroller and the shuffle header, then starts InitAdapterTask. Later content
 * changes start LoadSongsTask. The fragment sits in AlbumFragment's static listener list from
 * onCreate to onDestroy, and is a MusicBaseActivity state listener from onCreateView to
 * onDestroyView.
 */
package com.music.playerclassic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.music.playerclassic.R;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.adapter.SongAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.fragments.observer.ChangeListener;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.widgets.FastScroller;

import java.util.List;

public final class SongListFragment extends Fragment implements ChangeListener, DataChangeListener {

	public List<Song> songList;
	SongAdapter adapter;
	RecyclerView recyclerView;
	/**
	 * Static, so every instance shares it and LoadSongsTask reads it; a non-empty value puts
	 * onCreate into folder mode.
	 */
	public static String sharedSourceId;
	/**
	 * Set to null in each onCreate; nothing in this file reads it.
	 */
	public static List<Song> sharedSongs;

	/**
	 * When true, the next onContentChanged only clears it instead of reloading. LoadSongsTask also
	 * resets it to false when it finishes.
	 */
	public boolean isLoading;
	FastScroller fastScroller;
	

	View loadingLayout;
	private AppPrefs sortPrefs;
	int dividerPadding;
	
	private Toolbar toolbar;
    private boolean hasToolbar;
    public AlbumFragment listener;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sortPrefs = AppPrefs.getInstance(getActivity());
		// In folder mode songList is filled now, so InitAdapterTask reuses it instead of loading
		// every track. A null result leaves the fragment in library mode.
		if(sharedSourceId != null && !TextUtils.isEmpty(sharedSourceId)){
			songList = TrackQuery.getTracksInFolder(getActivity(),sharedSourceId);
			
		}
		 if(songList != null){
			 hasToolbar = true;
			 setHasOptionsMenu(true);
        			 
		 }
		 sharedSongs = null;
		// The fresh AlbumFragment becomes SongAdapter's callback object; addListener registers
		// this fragment for onContentChanged.
		listener = new AlbumFragment();
		AlbumFragment.addListener(this);
		

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.fragment_recyclerview,
				container, false);
		 // Folder mode drops the bottom margin and takes the title from the "title" argument.
		 if(hasToolbar){
			 ((FrameLayout.LayoutParams) v.getLayoutParams()).bottomMargin = 0;
			 toolbar =  (Toolbar) v.findViewById(R.id.toolbar);
			 toolbar.setVisibility(View.VISIBLE);
			 ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

			 toolbar.setNavigationIcon(R.drawable.actionbar_back);
			  toolbar.setTitle(getArguments().getString("title"));
			  toolbar.setTitleTextColor(getResources().getColor(R.color.white));
			 
		 }
		 
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
		 
		fastScroller = (FastScroller) v.findViewById(R.id.fastscroller);
		 
		// fastScroller is assigned first because the layout manager reads it on every layout pass.
		recyclerView.setLayoutManager(new FastScrollerLayoutManager(this, getActivity()));
		
		fastScroller.setRecyclerView(recyclerView);

		 // The scroller's bubble is hidden only when songs are sorted by date added, newest first.
		 if(sortPrefs.getSongSortOrder().equals("date_added DESC")){			
				fastScroller.setBuddleShow(false);

				
			}else{
				fastScroller.setBuddleShow(true);

			}
				
		loadingLayout = v.findViewById(R.id.loading_layout);
		v.findViewById(R.id.music_empty_layout).setVisibility(View.GONE);
		LinearLayout headerLayout = (LinearLayout) v
				.findViewById(R.id.head_layout);

		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_song_header, null);
		View shuffleBtn = header.findViewById(R.id.song_shuffle_play_btn);

		
		
		 headerLayout.addView(header);
		dividerPadding = getResources().getDimensionPixelSize(
				R.dimen.detail_song_list_divider_padding);
		shuffleBtn.setOnClickListener(new SongListShuffleClickListener(this));

		// InitAdapterTask toggles loadingLayout and recyclerView, so both are assigned before it
		// starts. The host must be a MusicBaseActivity.
		new InitAdapterTask(this).execute(new String[]{""});
		((MusicBaseActivity)getActivity()).addStateListener(this);
		return v;

	}


	 @Override
	 public final void onActivityCreated(Bundle savedInstanceState) {
	 super.onActivityCreated(savedInstanceState);
	 setHasOptionsMenu(true);
	 }

	 @Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		 super.onCreateOptionsMenu(menu, inflater);
		// In folder mode the refresh and egg items are removed.
		if(hasToolbar){
		menu.removeItem(R.id.action_refresh);
		menu.removeItem(R.id.action_egg);
		
		}
	 }

	@Override
	public final void onContentChanged(){
		if(isLoading){
			isLoading = false;
		}else{
			new LoadSongsTask(this).execute(new Void[]{});
		}
		
	}

	@Override
	public final void notifyRefresh() {
	}

	@Override
	public final void notifyPlaylistChanged() {		
	}

	@Override
	public final void notifyMetaChanged() {
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Pairs with the addStateListener call in onCreateView.
	 */
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		((MusicBaseActivity)getActivity()).removeStateListener(this);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// onCreate always sets listener, so this removal runs whenever onCreate has run.
		if(listener != null){
			AlbumFragment.removeListener(this);
		}
		
	}

}
