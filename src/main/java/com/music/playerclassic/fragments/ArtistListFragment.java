/*
 * Lists all artists with a fast scroller and a sort menu. onCreateView sets up the list and starts
 * SortedAdapterTask, which queries artists off the UI thread and attaches the ArtistAdapter. Later
 * reloads go through reloadArtists and LoadArtistsTask, which put a fresh list into that adapter
 * behind a loading layout. Reloads come from the empty-view button, the refresh menu item, a new
 * sort choice and AlbumFragment content changes; one content change can be skipped through
 * skipRefresh. The sort order is kept in AppPrefs and also toggles the fast scroller's letter
 * bubble.
 */
package com.music.playerclassic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.utils.BehaviorTracker;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.adapter.ArtistAdapter;
import com.music.playerclassic.fragments.observer.ChangeListener;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.view.RecyclerViewEmptySupport;
import com.music.playerclassic.widgets.FastScroller;

import java.util.HashMap;

/**
 * 艺术家列表界面，以及参与排序
 */
public final class ArtistListFragment extends Fragment implements ChangeListener, DataChangeListener {
    RecyclerViewEmptySupport recyclerView;
    FastScroller fastScroller;
    RecyclerView.ItemDecoration itemDecoration;
    int dividerPadding;
    /**
     * Set in onCreate; onCreateView reads the sort order from it, so onCreate must have run first.
     */
    AppPrefs settings;
    /**
     * Null until SortedAdapterTask's background step creates it; LoadArtistsTask only replaces its
     * artists list.
     */
    ArtistAdapter adapter;
    View loadingLayout;
    LinearLayout emptyLayout;// 空视图布局
    private TextView emptyButton; // 空布局中的一个按钮
    /**
     * Consumed by the next onContentChanged, and also cleared when a LoadArtistsTask finishes.
     */
    boolean skipRefresh;// 跳过刷新
    private AlbumFragment fragmentHelper;
    /**
     * Holds only the newest reload, the one onDestroy cancels.
     */
    private LoadArtistsTask loadTask;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.settings = AppPrefs.getInstance(getActivity());
        // Used only as the guard for removing the listener in onDestroy.
        fragmentHelper = new AlbumFragment();
        // Listens for AlbumFragment broadcasts; onDestroy unregisters it.
        AlbumFragment.addListener(this); // 接受要刷新Media队列通知
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview,
                container, false);
        this.recyclerView = (RecyclerViewEmptySupport)
                view.findViewById(R.id.recyclerview);
        this.fastScroller = (FastScroller) view.findViewById(R.id.fastscroller);
        this.loadingLayout = view.findViewById(R.id.loading_layout);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.music_empty_layout);
        this.emptyButton =  (TextView) view.findViewById(R.id.music_empty_button);
        view.findViewById(R.id.head_layout).setVisibility(View.GONE);// 隐藏头部布局
        emptyButton.setOnClickListener(new ArtistsEmptyButtonClickListener(this));
        // emptyLayout is registered as the list's empty view; LoadArtistsTask hides it while
        // loading.
        recyclerView.setEmptyView(emptyLayout);
        this.recyclerView.setLayoutManager(new ArtistLayoutManager(this, getActivity()));
        fastScroller.setRecyclerView(recyclerView);
        // Exact string match: any other saved order, including an unrecognised one, shows the
        // letter bubble.
        if (settings.getArtistSortOrder().equals("number_of_tracks DESC")) {// 按歌曲数量排序就不显示左侧首字目
            fastScroller.setBuddleShow(false);
        } else {
            fastScroller.setBuddleShow(true);
        }
        if (getActivity() != null) {
            // The adapter is built off the UI thread and attached in
            // SortedAdapterTask.onTaskFinished. Until then adapter is null, which notifyMetaChanged
            // and LoadArtistsTask check.
            new SortedAdapterTask(this).start("");
        }
        ((MusicBaseActivity) getActivity()).addStateListener(this);
        return view;
    }

    /**
     * Each call replaces loadTask with a new task and starts it at once.
     */
    final void reloadArtists() {
        loadTask = new LoadArtistsTask(this);
        loadTask.start();
    }
    @Override
    public final void notifyPlaylistChanged() {
        // nothing to do
    }
    @Override
    public final void notifyRefresh() {
        // nothing to do
    }
    @Override
    public final void notifyMetaChanged() {
        // adapter is null until SortedAdapterTask has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // 排序选项
        inflater.inflate(R.menu.artist_sort_by, menu);
    }
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean b = false;
        switch (item.getItemId()) {
            case R.id.menu_sort_by:
                String sort = settings.getArtistSortOrder();
                // The two maps translate between the saved order string and the dialog index: a
                // saved "artist" preselects 0, and picking 1 makes SortOptionListener save
                // "number_of_tracks DESC".
                HashMap<String, Integer> currentSortMap = new HashMap<>();
                currentSortMap.put("artist", 0);//艺术家名称排序
                currentSortMap.put("number_of_tracks DESC", 1);
                HashMap<Integer, String> currentSortOrder = new HashMap<>();
                currentSortOrder.put(0, "artist");
                currentSortOrder.put(1, "number_of_tracks DESC");
                Integer currentOption = currentSortMap.get(sort);
                // The labels come from R.array.album_sort_by, so their positions must match the
                // indices 0 and 1 used in the maps.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.menu_sort_by)
                        .items(R.array.album_sort_by)
                        .itemsCallbackSingleChoice(currentOption, new SortOptionListener(this, currentSortOrder)).show();
                b = true;
                break;
            case R.id.action_refresh:
                reloadArtists();
                // The event is recorded only while the fragment is still added, since it needs the
                // activity.
                if (this.isAdded()) {
                    BehaviorTracker.recordBehavior(getActivity(), "NULL", "refresh");
                }
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }
    @Override
    public final void onContentChanged() {
        // A skipped change resets the flag, so only one change is skipped per
        // setSkipRefresh(true).
        if (skipRefresh) {
            // 跳过本次刷新
            skipRefresh = false;
        } else {
            reloadArtists();
        }
    }
    // 跳过刷新
    public final void setSkipRefresh(boolean skipRefresh) {
        // The flag is set before AlbumFragment.refresh() is called, so a content change delivered
        // to this fragment during that call is already skipped.
        this.skipRefresh = skipRefresh;
        AlbumFragment.refresh();
    }
    @Override
    public final void onDestroyView() {
        // Undoes the addStateListener call made in onCreateView; both casts expect a
        // MusicBaseActivity host.
        super.onDestroyView();
        ((MusicBaseActivity) getActivity()).removeStateListener(this);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 移除当前的ChangeListener
        if (this.fragmentHelper != null) {
            AlbumFragment.removeListener(this);
        }
        // Cancels the most recent reload and drops the reference.
        if (loadTask != null) {
            loadTask.cancelTask();
            loadTask = null;
        }
    }
}
