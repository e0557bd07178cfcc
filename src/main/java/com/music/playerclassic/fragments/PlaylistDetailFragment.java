/*
 * Shows one playlist's songs under a collapsing header that holds the playlist name, song count
 * and artist art. The playlist id, name and count arrive as newInstance arguments and are read in
 * onCreate. onCreateView loads the songs from PlaylistRepository and builds a MixedAdapter with a
 * spacer header and an optional filler footer. It also registers scroll callbacks that move the
 * header through updateHeader once ScrollInitRunnable sets scrollReady after the first global
 * layout. While attached to a MusicBaseActivity the fragment is one of its state listeners, and
 * onSongsChanged appends added songs to the adapter and saves them on a worker thread.
 */
package com.music.playerclassic.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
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
import com.music.playerclassic.R;
import com.music.playerclassic.activities.AddSongsListActivity;
import com.music.playerclassic.activities.MainActivity;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.activities.SongListCallback;
import com.music.playerclassic.adapter.MixedAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.media.PlaylistRepository;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.DividerItemDecoration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistDetailFragment extends Fragment implements com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks,
        SongListCallback,
        DataChangeListener {
    /**
     * Receives the blurred cover that AlbumArtLoadListener draws after the artist art loads.
     */
    ImageView albumArt;
    ImageView artistArt;
    TextView albumTitle;
    TextView albumDetails;
    ObservableRecyclerView recyclerView;
    MixedAdapter adapter;
    Toolbar toolbar;
    /**
     * Name and count come from the arguments and fill both the header and the custom toolbar
     * title.
     */
    String playlistName;
    int playlistCount;
    View header;
    View scrollBackground;
    /**
     * These pixel sizes are read in onCreateView; updateHeader and the footer height calculation
     * depend on them.
     */
    int imageHeight;
    int actionBarSize;
    int headerHeight;
    int screenHeight;
    int listItemHeight;
    /**
     * Stays false until ScrollInitRunnable runs after the first global layout, so updateHeader
     * does nothing while header.getHeight() is still unmeasured.
     */
    boolean scrollReady;
    TextView toolbarTitle;
    /**
     * Songs loaded once in onCreateView; the add-songs menu action sends their paths.
     */
    List<Song> songs;

    /**
     * These -1 defaults survive only when no arguments are set; newInstance always stores 0 for
     * album_id.
     */
    long albumId = -1;
    long playlistId = -1;
    /**
     * Set to true only by AlbumArtLoadListener when the image load fails.
     */
    boolean artLoaded = false;

    private Context activity;

    /**
     * Scroll offset from the previous updateHeader call, used to detect scrolling back up.
     */
    private int lastScrollY;
    private int dividerPadding;
    /**
     * Passed on to MixedAdapter; a fresh instance is created in each onCreate.
     */
    private AlbumFragment helper;

    /**
     * Packs the values that onCreate reads back; album_id is always 0, which later goes to
     * MixedAdapter as albumId.
     */
    public static PlaylistDetailFragment newInstance(long playlistId, String playlistName, int playlistCount) {
        PlaylistDetailFragment fragment = new PlaylistDetailFragment();
        Bundle args = new Bundle();
        args.putLong("album_id", 0);
        args.putLong("playlist_id", playlistId);
        args.putString("playlist_name", playlistName);
        args.putInt("playlist_count", playlistCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay -1, the name null and the count 0.
        if (getArguments() != null) {
            albumId = getArguments().getLong("album_id");
            playlistId = getArguments().getLong("playlist_id");
            playlistName = getArguments().getString("playlist_name");
            playlistCount = getArguments().getInt("playlist_count");
        }
        activity = getActivity();
        helper = new AlbumFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only a MusicBaseActivity host gets this fragment as a state listener; onDetach removes
        // it under the same type check.
        FragmentActivity attached = getActivity();
        if (attached instanceof MusicBaseActivity) {
            ((MusicBaseActivity) attached).addStateListener(this);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (getActivity() instanceof MusicBaseActivity) {
            ((MusicBaseActivity) getActivity()).removeStateListener(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_detail, container, false);
        albumArt = (ImageView) view.findViewById(R.id.album_art);
        artistArt = (ImageView) view.findViewById(R.id.artist_art);
        albumTitle = (TextView) view.findViewById(R.id.album_title);
        albumDetails = (TextView) view.findViewById(R.id.album_details);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        recyclerView = (ObservableRecyclerView) view.findViewById(R.id.recyclerview);
        header = view.findViewById(R.id.header);
        scrollBackground = view.findViewById(R.id.scrollBg);

        View shufflePlayBtn = header.findViewById(R.id.song_shuffle_play_btn);
        shufflePlayBtn.setOnClickListener(new PlaylistShuffleClickListener(this));

        dividerPadding = getResources().getDimensionPixelSize(R.dimen.main_artist_list_divider_padding);
        imageHeight = getResources().getDimensionPixelSize(R.dimen.scroller_image_height);
        // Falls back to 0 when the theme lookup throws, which then drops the action bar from the
        // footer and pinning calculations.
        actionBarSize = getActionBarSize(getActivity());
        headerHeight = getResources().getDimensionPixelSize(R.dimen.scroller_header_height);
        listItemHeight = getResources().getDimensionPixelSize(R.dimen.list_item_height);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.actionbar_back);
        // The built-in title is cleared so only the custom title view added below shows;
        // updateHeader fades that view in as the list scrolls.
        toolbar.setTitle(null);

        View customTitleBar = getLayoutInflater(null).inflate(R.layout.albunm_detail_toolbar, null);

        toolbarTitle = (TextView) customTitleBar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(playlistName);

        toolbar.addView(customTitleBar);

        albumTitle.setText(playlistName);
        // Uses the Nsongs plural resource, so the wording follows the count.
        albumDetails.setText(TimeUtils.formatQuantity(getActivity(), R.plurals.Nsongs, playlistCount));

        // The artist art comes from the first song's artistId; with no songs no image load starts
        // and artistArt keeps its inflated content.
        songs = PlaylistRepository.getSongsInPlaylist(getActivity(), playlistId);
        List<Song> songList = songs;
        if (!songList.isEmpty()) {
            long artistId = songList.get(0).artistId;

            ImageLoader imageLoader = ImageLoader.getInstance();
            CharSequence uri = TimeUtils.getAlbumArtUri(artistId).toString();

            ImageView artistArtView = artistArt;

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // Bitmaps are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead
            // of the 4 of ARGB_8888.
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);

            AlbumArtLoadListener listener = new AlbumArtLoadListener(this);
            imageLoader.displayImage(((String) uri), artistArtView, builder.bitmapConfig(Bitmap.Config.RGB_565).build(),
                    listener);
        }

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), dividerPadding, (byte) 0));
        recyclerView.setScrollViewCallbacks(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        // Transparent spacer of imageHeight at the top of the list, so the first row starts below
        // the cover image.
        View headerView = new View(getActivity());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, imageHeight));
        headerView.setMinimumHeight(imageHeight);
        headerView.setClickable(true);


        // Footer height fills the screen below a short list: screen 1920, 3 songs of 150 (450),
        // header 200 twice (400), action bar 168 and status bar 72 leave 830; with 10 songs the
        // sum passes 1920 and no footer is made.
        int padding = screenHeight - (listItemHeight * songList.size() +
                headerHeight * 2 + actionBarSize + TimeUtils.getStatusBarHeight(getActivity()));

        // Stays null when the songs already fill the screen, and MixedAdapter gets null as the
        // footer.
        View footerView = null;
        if (padding > 0) {
            footerView = new View(getActivity());
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, padding));
            footerView.setMinimumHeight(padding);
            footerView.setBackgroundColor(getResources().getColor(R.color.color_list_bg));
        }

        adapter = new com.music.playerclassic.adapter.MixedAdapter(getActivity(), songList, albumId, headerView, footerView, 1, helper);
        recyclerView.setAdapter(adapter);
        // The runnable runs once the list has laid out, when header heights are known, and enables
        // updateHeader.
        com.github.ksoichiro.android.observablescrollview.ScrollUtils.addOnGlobalLayoutListener(recyclerView, new ScrollInitRunnable(this));


        ((MainActivity) getActivity()).nowPlayingAdapter = this;

        return view;
    }

    /**
     * Queries the repository again instead of reusing songs, so the ids reflect the stored
     * playlist now; returns null for an empty playlist or on any failure, and
     * PlaylistShuffleRunnable passes the result straight to MusicPlayer.playAll.
     */
    final long[] getSongIds() {
        try {
            List<Song> songs = PlaylistRepository.getSongsInPlaylist(getActivity(), playlistId);

            if (songs.size() > 0) {
                long[] ret = new long[songs.size()];
                for (int i = 0; i < songs.size(); i++) {
                    ret[i] = songs.get(i).id;
                }
                return ret;
            }

        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for the Fragment to receive onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_song, menu);
        // The shared add-song menu is trimmed here: refresh is disabled and hidden, the browser
        // item is hidden when the menu has it, and the egg item is removed.
        menu.findItem(R.id.action_refresh).setEnabled(false);
        menu.findItem(R.id.action_refresh).setVisible(false);
        MenuItem item = menu.findItem(R.id.action_browser_ty);
        if (item != null) {
            menu.findItem(R.id.action_browser_ty).setVisible(false);
        }
        menu.removeItem(R.id.action_egg);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_add: {
                handled = true;
                // Returns true even when detached, so the selection counts as consumed while
                // nothing starts.
                if (!isAdded()) return handled;
                Intent intent = new Intent(getActivity(), AddSongsListActivity.class);
                intent.putExtra("playlist_id", playlistId);
                intent.putExtra("playlist_name", playlistName);
                // The songs extra carries file paths despite the list's name, and is left out when
                // there are no songs.
                if (songs != null && songs.size() > 0) {
                    ArrayList<String> songIds = new ArrayList<>();
                    for (int i = 0; i < songs.size(); i++) {
                        songIds.add(songs.get(i).path);
                    }
                    intent.putStringArrayListExtra("songs", songIds);
                }
                getActivity().startActivity(intent);
                break;
            }
            // other items get the default handling
            default:
                // Every other item reaches this line. The returned
                // value is therefore the superclass result.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final void onScrollChanged(int currentScrollY, boolean firstScroll, boolean dragging) {
        // The callback's currentScrollY argument is ignored; the view's own getCurrentScrollY is
        // read instead.
        int scrollY = recyclerView.getCurrentScrollY();
        updateHeader(scrollY);
    }

    @Override
    public final void onDownMotionEvent() {
    }

    @Override
    public final void onUpOrCancelMotionEvent(com.github.ksoichiro.android.observablescrollview.ScrollState scrollState) {
    }

    /**
     * Pins the header under the toolbar and fades in the toolbar title as the list scrolls. With
     * imageHeight 600, a 200 header and a 168 bar, f is 400 minus scrollY; at scrollY 0 the header
     * sits at 400 and the title alpha is 0.
     */
    protected final void updateHeader(int scrollY) {
        if (scrollReady) {
            // Translate album cover and title
            float flexibleRange = imageHeight;
            // The bounds passed to getFloat are the float extremes, so the value is effectively
            // unclamped.
            float f = com.github.ksoichiro.android.observablescrollview.ScrollUtils.getFloat(-scrollY +
                    imageHeight - header.getHeight(), -Float.MAX_VALUE, Float.MAX_VALUE);

            // At scrollY 300, f would be 100, so it is held at 168 and the list gets top padding
            // 200 + 168 = 368, keeping the header fixed under the toolbar.
            if (f - actionBarSize <= 0) {
                f = actionBarSize;
                recyclerView.setPadding(0, header.getHeight()
                        + actionBarSize, 0, 0);
            } else {
                recyclerView.setPadding(0, 0, 0, 0);
            }

            header.setTranslationY(f);
            scrollBackground.setTranslationY(f + header.getHeight());
            // When scrolling back up within the image range (scrollY at most imageHeight and below
            // the last value), padding is cleared even if the pin branch above just set it.
            if ((flexibleRange - scrollY) >= 0
                    && lastScrollY > scrollY) {
                recyclerView.setPadding(0, 0, 0, 0);
            }
            lastScrollY = scrollY;

            // Title alpha is scrollY over imageHeight minus header height: 300 / 400 gives 0.75,
            // and 500 / 400 is capped at 1.
            final float alpha = Math.min(1, (float) scrollY / (flexibleRange
                    - header.getHeight()));

            toolbarTitle.setAlpha(alpha);
        }
    }

    @Override
    public final void notifyPlaylistChanged() {
    }

    @Override
    public final void notifyRefresh() {
    }

    @Override
    public final void notifyMetaChanged() {
        // The adapter is null until onCreateView has run, so an earlier notification is ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSongsChanged(List<Song> songList) {
        // Null or empty input does nothing. The new songs are appended to the adapter's own list,
        // and then a new thread inserts the same songs into the MediaStore playlist.
        if (songList != null && !songList.isEmpty()) {
            MixedAdapter adapter = this.adapter;
            adapter.songs.addAll(songList);
            adapter.updateSongs(adapter.songs);
            adapter.notifyDataSetChanged();
            new Thread(new SaveSongsToPlaylistTask(this, songList)).start();
            // The save thread is only started, not waited for, when AlbumFragment.refresh is
            // called.
            AlbumFragment.refresh();
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute in pixels, returning -1 when the attribute has
     * no value and 0 if the lookup throws.
     */
    private static int getActionBarSize(Context context) {
        int actionBarSize = 0;
        try {
            TypedValue toolbarTypedValue = new TypedValue();
            int[] attribute = new int[]{R.attr.actionBarSize};
            TypedArray array = context.obtainStyledAttributes(toolbarTypedValue.data, attribute);
            actionBarSize = array.getDimensionPixelSize(0, -1);
            // The TypedArray is recycled so the framework can reuse it.
            array.recycle();
        } catch (Exception e) {
            actionBarSize = 0;
        }
        return actionBarSize;
    }
}
