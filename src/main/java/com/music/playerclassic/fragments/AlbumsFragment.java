/*
 * Shows the device's albums in a vertical list with a fast scroller, an empty view and a
 * sort/refresh menu. onCreateView wires the views and starts SetupAlbumsAdapterTask, which builds
 * the adapter off the main thread. Later reloads go through loadAlbums, which runs LoadAlbumsTask
 * to refill that same adapter. The sort dialog stores the chosen key in AppPrefs through
 * AlbumSortListener before reloading. The fragment registers with AlbumFragment in onCreate and
 * with the activity's state listeners in onCreateView, and undoes these in onDestroy and
 * onDestroyView.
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
import com.music.playerclassic.adapter.AlbumAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.fragments.observer.ChangeListener;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.view.RecyclerViewEmptySupport;
import com.music.playerclassic.widgets.FastScroller;

import java.util.HashMap;

public final class AlbumsFragment extends Fragment implements DataChangeListener, ChangeListener {
    /**
     * Null until SetupAlbumsAdapterTask finishes its background step; LoadAlbumsTask and
     * AlbumsLayoutManager both read it.
     */
    AlbumAdapter adapter;
    RecyclerView.ItemDecoration dividerDecoration;
    AppPrefs prefs;
    RecyclerViewEmptySupport recyclerView;
    FastScroller fastScroller;
    LinearLayout emptyLayout;
    private TextView emptyButton;
    View loadingLayout;
    /**
     * When true, the next onContentChanged clears it instead of reloading; LoadAlbumsTask's
     * onPostExecute also clears it after each load.
     */
    boolean skipRefresh;
    /**
     * Set in onCreate; being non-null is what lets onDestroy call removeListener.
     */
    private AlbumFragment changeNotifier;

    @Override
    public final void notifyMetaChanged() {
        // The adapter is null until the setup task has built it, so metadata changes before then
        // are ignored.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyPlaylistChanged() {

    }

    @Override
    public final void notifyRefresh() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefs must exist before onCreateView, which reads the album sort order.
        this.prefs = AppPrefs.getInstance(this.getActivity());
        this.changeNotifier = new AlbumFragment();
        // Static registration with AlbumFragment; onDestroy undoes it with removeListener.
        AlbumFragment.addListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        this.recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.recyclerview);
        this.fastScroller = (FastScroller) rootView.findViewById(R.id.fastscroller);
        this.loadingLayout = rootView.findViewById(R.id.loading_layout);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.music_empty_layout);
        this.emptyButton = (TextView) rootView.findViewById(R.id.music_empty_button);
        LinearLayout headLayout = (LinearLayout) rootView.findViewById(R.id.head_layout);
        // The shared recycler layout has a header row; albums use no header, so it is hidden.
        headLayout.setVisibility(View.GONE);
        this.emptyButton.setOnClickListener(new AlbumEmptyButtonClickListener(this));
        // emptyLayout becomes the list's empty view, and its button reloads the albums.
        this.recyclerView.setEmptyView(this.emptyLayout);
        this.recyclerView.setLayoutManager(new AlbumsLayoutManager(this, this.getActivity()));
        this.fastScroller.setRecyclerView(this.recyclerView);
        // The bubble is hidden only for the song-count sort key, matching AlbumSortListener.
        if (this.prefs.getAlbumSortOrder().equals("numsongs DESC")) {
            this.fastScroller.setBuddleShow(false);
        } else {
            this.fastScroller.setBuddleShow(true);
        }
        if (this.getActivity() != null) {
            // Adapter creation runs off the main thread; the task's onPostExecute attaches the
            // adapter to the recycler view.
            new SetupAlbumsAdapterTask(this, (byte) 0).execute(new String[]{""});
        }
        ((MusicBaseActivity) this.getActivity()).addStateListener(this);
        return rootView;
    }

    /**
     * Each call starts a new LoadAlbumsTask; nothing here cancels an earlier one.
     */
    final void loadAlbums() {
        new LoadAlbumsTask(this).execute(new Void[0]);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on onCreateOptionsMenu and onOptionsItemSelected for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.album_sort_by, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        switch (item.getItemId()) {
            case R.id.menu_sort_by:
                String selectedSort = this.prefs.getAlbumSortOrder();
                // The forward map turns the saved key into the row to preselect, so "numsongs
                // DESC" gives row 1. reverseMap turns the picked row back into the key for
                // AlbumSortListener.
                HashMap<String, Integer> map = new HashMap();
                map.put("album", 0);
                map.put("numsongs DESC", 1);
                HashMap<Integer, String> reverseMap = new HashMap();
                reverseMap.put(0, "album");
                reverseMap.put(1, "numsongs DESC");
                int selection = map.get(selectedSort);
                new MaterialDialog.Builder(this.getActivity()).title(R.string.menu_sort_by).items(R.array.album_sort_by).itemsCallbackSingleChoice(selection, new AlbumSortListener(this, reverseMap)).show();
                break;
            case R.id.action_refresh:
                this.loadAlbums();
                if (this.isAdded()) {
                    // The refresh is logged only while the fragment is attached, because
                    // getActivity returns null otherwise.
                    BehaviorTracker.recordBehavior(this.getActivity(), "NULL", "refresh");
                }
                break;
            default:
                // Items not handled here go to the base class, and its result is returned.
                handle = super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }

    @Override
    public final void onContentChanged() {
        // A pending skip swallows exactly one content change; see setSkipRefresh.
        if (this.skipRefresh) {
            this.skipRefresh = false;
        } else {
            this.loadAlbums();
        }

    }

    /**
     * Sets the flag before calling AlbumFragment.refresh. If that call leads to onContentChanged
     * here, the reload is skipped once.
     */
    public final void setSkipRefresh(boolean refresh) {
        this.skipRefresh = refresh;
        AlbumFragment.refresh();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((MusicBaseActivity) this.getActivity()).removeStateListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.changeNotifier != null) {
            AlbumFragment.removeListener(this);
        }
    }

}
