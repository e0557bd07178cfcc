/*
 * Shows one artist's detail screen. onCreateView looks up the artist row by id, counts its songs
 * and fills the title, song count and toolbar title, then asks LastFmApi for artist info; its
 * callback loads the cover and a blurred background. The songs go into an ObservableRecyclerView
 * through AlbumSongsAdapter, with a transparent header view that reserves the cover's height and,
 * when the songs are too few to fill the screen, a coloured footer. Scroll callbacks drive
 * updateHeaderPosition, which does nothing until ScrollReadyRunnable sets scrollReady after the
 * first layout. The fragment registers with a MusicBaseActivity host and refreshes the adapter on
 * meta changes.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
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
import com.music.playerclassic.adapter.AlbumSongsAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.lastfmapi.LastFmApi;
import com.music.playerclassic.lastfmapi.models.ArtistInfoRequest;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.media.ArtistQuery;
import com.music.playerclassic.media.ArtistSongLoader;
import com.music.playerclassic.models.Artist;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.DividerItemDecoration;

import java.util.List;

/**
 * 艺术家Fragment，显示艺术家的歌曲列表，歌曲信息，点击全部播放按钮
 */
public final class ArtistDetailFragment extends Fragment implements ObservableScrollViewCallbacks, DataChangeListener {
    /**
     * Stays -1 when the fragment has no arguments; otherwise onCreate reads it from "artist_id".
     */
    long artistId = -1L;
    private int dividerPadding;
    /**
     * Set in onCreateView and not null after it: the no-argument Artist is kept when the cursor
     * has no row or the artist has no songs.
     */
    Artist artist;
    /**
     * Set to true by ArtistImageLoadListener once the cover bitmap has loaded.
     */
    boolean imageLoaded = false;

    /**
     * The transition name is stored only when isTransition is true, and onCreate reads back only
     * the id, so the two transition arguments are not read anywhere in this fragment.
     */
    public static ArtistDetailFragment newInstance(long artistId,
                                                   boolean isTransition, String transitionName) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
        args.putBoolean("transition", isTransition);
        if (isTransition) {
            args.putString("transition_name", transitionName);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            artistId = getArguments().getLong("artist_id");
        }
        // Created here because onCreate runs before onCreateView, which passes it to
        // AlbumSongsAdapter.
        albumFragment = new AlbumFragment();// 辅助类
    }
    /** An ImageView that shows the bg image. */
    ImageView bgImage;
    /** An ImageView that shows the cover image. */
    ImageView coverImage;
    /** A TextView that shows the artist name. */
    TextView titleView;
    /** A TextView that shows the details of the artist. */
    TextView detailsView;
    /** The Toolbar. */
    Toolbar toolbar;
    /** The background View that follows the header. */
    View scrollBg;
    /** The header View with the shuffle play button. */
    View header;
    /** The RecyclerView to show the songs of the artist */
    ObservableRecyclerView recyclerView;
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist_detail, container,
                false);
        this.bgImage = (ImageView) view.findViewById(R.id.image_bg);
        this.coverImage = (ImageView) view.findViewById(R.id.image);
        this.titleView = (TextView) view.findViewById(R.id.artist_title);
        this.detailsView = (TextView) view.findViewById(R.id.artist_details);
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        this.scrollBg = view.findViewById(R.id.scrollBg);
        this.header = view.findViewById(R.id.header);
        // The click is handled by ArtistShuffleClickListener, which posts the actual shuffle work
        // through a Handler.
        this.header.findViewById(R.id.song_shuffle_play_btn).setOnClickListener(new ArtistShuffleClickListener(this));
        this.recyclerView = (ObservableRecyclerView) view.findViewById(R.id.recyclerview);
        // These pixel sizes are cached for the footer arithmetic below and for every later
        // updateHeaderPosition call.
        this.dividerPadding = getResources().getDimensionPixelSize(R.dimen.main_song_list_divider_padding);
        this.imageHeight = getResources().getDimensionPixelSize(R.dimen.scroller_image_height);
        // getActionBarSize returns 0 if the attribute lookup throws, which would let the header
        // slide up to the very top.
        this.actionBarHeight = getActionBarSize(getActivity());
        this.headerHeight = getResources().getDimensionPixelSize(R.dimen.scroller_header_height);
        this.itemHeight = getResources().getDimensionPixelSize(R.dimen.list_item_height);
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        FragmentActivity fragmentActivity = getActivity();
        // Columns are read by index: 0 is the id, 1 the name, and 2 is passed unchanged as the
        // third Artist argument.
        Cursor c = ArtistQuery.makeArtistCursor(fragmentActivity, "_id=?", new String[]{String.valueOf(artistId)});
        Artist artist = new Artist();
        if (c != null && c.moveToFirst()) {
            // Songs are counted separately; with a count of zero the no-argument Artist is kept,
            // so the screen shows its fields and a song count of zero.
            final int songCount = TimeUtils.countArtistSongs(fragmentActivity, c.getLong(0));
            if (songCount > 0) {
                artist = new Artist(c.getLong(0), //artistId
                        c.getString(1), //artistName
                        c.getInt(2),
                        songCount);
            }
        }
        // Closed whether or not a row was found; the Artist already holds copies of the values.
        if (c != null) {
            c.close();
        }
        this.artist = artist;
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.actionbar_back);
        // A null title hides the toolbar's own text, so only the inflated toolbar_title view shows
        // the name, and updateHeaderPosition fades that view.
        toolbar.setTitle(null);// 隐藏toolbar title
        View toolbarView = getLayoutInflater(null).inflate(R.layout.albunm_detail_toolbar, null);
        this.toolbarTitle = (TextView) toolbarView.findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(artist.name); // artist Name
        toolbar.addView(toolbarView);
        this.titleView.setText(artist.name); // artist Name
        this.detailsView.setText(TimeUtils.formatQuantity(getActivity(), R.plurals.Nsongs, artist.songCount)); // num of songs
        // The request completes later; ArtistImageCallback then writes into coverImage and
        // bgImage, which are already bound above.
        LastFmApi.getInstance(getActivity()).getArtistInfo(new ArtistInfoRequest(artist.name),
                new ArtistImageCallback(this));
        // The raw List goes to the adapter, and its size sets the footer height.
        List songList = ArtistSongLoader.getSongsForArtist(getActivity(), artistId);
        // set up songs list and view
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), this.dividerPadding, (byte) 0));
        this.recyclerView.setScrollViewCallbacks(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setHasFixedSize(false);
        // Transparent header that reserves the space of the cover image
        View alphaHeader = new View(getActivity());
        // The header row is imageHeight tall, so the first song row starts just below the cover
        // image when the list is unscrolled.
        alphaHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.imageHeight));
        alphaHeader.setMinimumHeight(this.imageHeight);
        alphaHeader.setClickable(true);
        // Example: screen 1920, 5 songs of 150 px (750), header 120 counted twice (240), action
        // bar 168, status bar 72 gives 1920 - 1230 = 690, so a 690 px footer is added; with 12
        // songs the sum is 2280, the result is negative and no footer is made.
        int footerHeight = screenHeight - (itemHeight * songList.size()
                + headerHeight * 2 + actionBarHeight
                + TimeUtils.getStatusBarHeight(getActivity())
        );
        // Stays null when the songs fill the screen; the adapter then receives null for the
        // footer.
        View alphaFooter = null;
        if (footerHeight > 0) {
            alphaFooter = new View(getActivity());
            alphaFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
            alphaFooter.setMinimumHeight(footerHeight);
            alphaFooter.setBackgroundColor(getResources().getColor(R.color.color_list_bg));
        }
        adapter = new AlbumSongsAdapter(getActivity(), songList, artistId, alphaHeader, alphaFooter, albumFragment);
        recyclerView.setAdapter(adapter);
        // ScrollUtils runs the runnable after the list is laid out, so header.getHeight() holds a
        // measured value when scrollReady turns true.
        ScrollUtils.addOnGlobalLayoutListener(recyclerView, new ScrollReadyRunnable(this));
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // allow the f to tell the activity about menu changes
        setHasOptionsMenu(true);
    }

    @Override
    public final void onAttach(final Context activity) {
        // Registration happens only when the host is a MusicBaseActivity; onDetach removes it under the
        // same check.
        super.onAttach(activity);
        FragmentActivity f = getActivity();
        if (f instanceof MusicBaseActivity) {
            MusicBaseActivity fragmentCallbackListener = (MusicBaseActivity) f;
            fragmentCallbackListener.addStateListener(this);
        }
    }

    /**
     * Mirrors onAttach, so the listener added there is removed under the same instanceof check.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        FragmentActivity f = getActivity();
        if (f instanceof MusicBaseActivity) {
            MusicBaseActivity fragmentCallbackListener = (MusicBaseActivity) f;
            fragmentCallbackListener.removeStateListener(this);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the second menu item by position, so the host menu must hold at least two items or
        // getItem throws.
        menu.getItem(1).setVisible(false);
        // Looked up by id and hidden only when the host menu contains it.
        MenuItem item = menu.findItem(R.id.action_browser_ty);
        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public final void onScrollChanged(int currentScrollY, boolean firstScroll, boolean dragging) {
        // The currentScrollY argument is ignored; the offset is read back from the list itself.
        int scrollY = recyclerView.getCurrentScrollY();
        updateHeaderPosition(scrollY);
    }

    @Override
    public final void onDownMotionEvent() {
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Example with imageHeight 600, header 120 and action bar 168: scrollY 100 gives 380, above
     * 168, so the header sits at 380 with no list padding; scrollY 400 gives 80, so the header is
     * pinned at 168 and the list gets 288 px of top padding.
     */
    protected final void updateHeaderPosition(final int scrollY) {
        if (this.scrollReady) {
            // The ±Float.MAX_VALUE bounds leave the value unclamped; it is the header's resting
            // position (cover bottom minus header height) moved up by scrollY.
            float bgTranslation = ScrollUtils.getFloat(-scrollY
                    + this.imageHeight - header.getHeight(), -Float.MAX_VALUE, Float.MAX_VALUE); // parallax effect on header
            if (bgTranslation - this.actionBarHeight <= 0) {
                bgTranslation = this.actionBarHeight;
                int paddingRecyclerView = this.header.getHeight()
                        + this.actionBarHeight;
                recyclerView.setPadding(0, paddingRecyclerView, 0, 0);
            } else {
                recyclerView.setPadding(0, 0, 0, 0);
            }
            this.header.setTranslationY(bgTranslation);
            // The background view sits directly under the header, so it moves with the header and
            // also stops when the header is pinned.
            this.scrollBg.setTranslationY(bgTranslation
                    + header.getHeight());
            // While scrolling back up within the cover area, any padding set when the header was
            // pinned is removed.
            if (this.imageHeight - scrollY >= 0 && lastScrollY > scrollY) {
                recyclerView.setPadding(0, 0, 0, 0);
            }
            // Saved so the next call can tell whether the list is scrolling up.
            this.lastScrollY = scrollY;
            // The title fades in over the distance before the header reaches the top: with 600 and
            // 120, scrollY 240 gives alpha 0.5 and any scrollY of 480 or more gives 1.
            float offset = 1 * Math.min(1, scrollY * 1.0f / (imageHeight - header.getHeight()));
            toolbarTitle.setAlpha(offset);
        }
    }

    /**
     * Reads the theme's actionBarSize in pixels; getDimensionPixelSize returns the -1 default when
     * the attribute is absent, and the catch returns 0 when the lookup throws.
     */
    private static int getActionBarSize(final Context context) {
        int actionBarSize = 0;
        try {
            TypedValue tv = new TypedValue();
            int textSizeAttr = R.attr.actionBarSize;
            int[] attribute = new int[]{textSizeAttr};
            TypedArray array = context.obtainStyledAttributes(tv.data, attribute);
            actionBarSize = array.getDimensionPixelSize(0, -1);
            array.recycle();
        } catch (Exception e) {
            actionBarSize = 0;
        }
        return actionBarSize;
    }
    /**
     * Null until onCreateView, which is why notifyMetaChanged checks it.
     */
    AlbumSongsAdapter adapter;
    TextView toolbarTitle;// 显示艺术家名称,标题
    /**
     * Previous offset seen by updateHeaderPosition, starting at 0.
     */
    private int lastScrollY;
    /**
     * False until ScrollReadyRunnable runs; scroll callbacks arriving before then leave the header
     * untouched.
     */
    boolean scrollReady;
    int imageHeight ; // 艺术家封面高度
    int actionBarHeight ; // ActionBarSize
    int headerHeight ; // 头部选项高度
    int itemHeight ;
    int screenHeight ;

    /**
     * Created in onCreate and handed to AlbumSongsAdapter.
     */
    private AlbumFragment albumFragment;
    @Override
    public final void notifyPlaylistChanged() {

    }

    @Override
    public final void notifyRefresh() {

    }
    /**
     * Only meta changes refresh the list; queue changes and refreshes are ignored.
     */
    @Override
    public final void notifyMetaChanged() {
        // Meta changes can arrive before onCreateView has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
