/*
 * Shows a list of songs with a shuffle-all header, fast scroller, empty view and a sort/refresh
 * menu. If a list was placed in pendingSongs before creation, that list is shown under the
 * fragment's own toolbar; otherwise SetupSongsAdapterTask queries all tracks. loadSongs reloads
 * through LoadSongsTask2, and content changes trigger a reload unless type is 1 or a skip is
 * pending. The fragment registers with AlbumFragment in onCreate and with the activity's state
 * listeners in onCreateView. It removes both in onDestroy and onDestroyView, and onDestroy also
 * cancels the last load task.
 */
package com.music.playerclassic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.utils.BehaviorTracker;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.adapter.SongAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.fragments.observer.ChangeListener;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.view.RecyclerViewEmptySupport;
import com.music.playerclassic.widgets.FastScroller;

import java.util.HashMap;
import java.util.List;

public final class SongsFragment extends Fragment implements DataChangeListener, ChangeListener {
    /**
     * Null until it is taken from pendingSongs or set by a load task; SetupSongsAdapterTask
     * queries tracks only while it is null.
     */
    public List<Song> songs;
    // Handed over before the fragment is created; a non-null list shows the fragment's own toolbar
    public static List<Song> pendingSongs = null;
    /**
     * Read from the "type" argument. A value of 1 hides the action_browser_ty menu item and turns
     * off reloads on content changes.
     */
    int type = 0;
    /**
     * Divider padding in pixels, set in onCreateView before the setup task uses it.
     */
    int dividerPadding = 0;
    SongAdapter adapter;
    AppPrefs prefs;
    RecyclerViewEmptySupport recyclerView;

    LinearLayout headLayout;
    View loadingLayout;
    FastScroller fastScroller;
    LinearLayout emptyLayout;
    private TextView emptyButton;
    /**
     * When true, the next onContentChanged clears it instead of reloading; LoadSongsTask2 also
     * clears it after each load.
     */
    public boolean skipRefresh;
    /**
     * True when pendingSongs was non-null in onCreate; it shows the toolbar and removes the
     * refresh menu item.
     */
    private boolean hasToolbar;
    private Toolbar toolbar;
    public AlbumFragment changeNotifier;
    /**
     * Holds only the newest task started by loadSongs.
     */
    private LoadSongsTask2 loadTask;

    @Override
    public final void notifyMetaChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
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
        this.prefs = AppPrefs.getInstance(getActivity());
        // Takes the handed-over list, which may be null; pendingSongs is cleared below, so each
        // list serves one instance only.
        this.songs = pendingSongs;
        if (pendingSongs != null) {
            this.hasToolbar = true;
            this.setHasOptionsMenu(true);
        }
        Bundle args = this.getArguments();
        if (args != null) {
            // Without a "type" argument, type stays 0.
            this.type = args.getInt("type", 0);
        }

        pendingSongs = null;
        this.changeNotifier = new AlbumFragment();
        AlbumFragment.addListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        if (this.hasToolbar) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            lp.bottomMargin = 0;
            this.toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            this.toolbar.setVisibility(View.VISIBLE);
            ((AppCompatActivity) this.getActivity()).setSupportActionBar(this.toolbar);
            this.toolbar.setNavigationIcon(R.drawable.actionbar_back);
            // When a list was handed in, the arguments are expected to carry a "title" string.
            this.toolbar.setTitle(this.getArguments().getString("title"));
            this.toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));
        }
        this.recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.recyclerview);
        this.fastScroller = (FastScroller) rootView.findViewById(R.id.fastscroller);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.music_empty_layout);
        this.emptyButton = (TextView) rootView.findViewById(R.id.music_empty_button);
        this.emptyButton.setOnClickListener(new EmptyButtonClickListener(this));
        this.recyclerView.setEmptyView(this.emptyLayout);
        this.recyclerView.setLayoutManager(new SongsLayoutManager(this, this.getActivity()));
        this.fastScroller.setRecyclerView(this.recyclerView);
        // The bubble is hidden only for the date-added sort, matching SongSortListener.
        if (this.prefs.getSongSortOrder().equals("date_added DESC")) {
            this.fastScroller.setBuddleShow(false);
        } else {
            this.fastScroller.setBuddleShow(true);
        }
        this.loadingLayout = rootView.findViewById(R.id.loading_layout);

        this.headLayout = (LinearLayout) rootView.findViewById(R.id.head_layout);
        // The header holds the shuffle button; the load tasks set head_layout's visibility from
        // the song count.
        View header = LayoutInflater.from(this.getActivity()).inflate(R.layout.item_song_header, null);
        View shufflePlayBtn = header.findViewById(R.id.song_shuffle_play_btn);
        headLayout.addView(header);
        // Read before the setup task starts, because that task's onPostExecute uses it for the
        // divider.
        this.dividerPadding = this.getResources().getDimensionPixelSize(R.dimen.detail_song_list_divider_padding);
        shufflePlayBtn.setOnClickListener(new SongsShuffleClickListener(this));
        // The adapter is created by this background task. Until it finishes, adapter is null and
        // notifyMetaChanged does nothing.
        new SetupSongsAdapterTask(this , (byte) 0).execute(new String[]{""});
        ((MusicBaseActivity) this.getActivity()).addStateListener(this);
        return rootView;
    }

    final void loadSongs() {
        // Keeps a reference to the newest task so onDestroy can cancel it.
        loadTask = new LoadSongsTask2(this , (byte) 0);
        loadTask.execute(new Void[0]);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.song_sort_by, menu);
        // A fragment with its own toolbar has no refresh item.
        if (this.hasToolbar) {
            menu.removeItem(R.id.action_refresh);
        }
        if (this.type == 1) {
            MenuItem gridViewItem = menu.findItem(R.id.action_browser_ty);
            if (gridViewItem != null) {
                gridViewItem.setVisible(false);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        switch (item.getItemId()) {
            case R.id.menu_sort_by:
                String selectedSort = this.prefs.getSongSortOrder();
                // Keys map to dialog rows in the order title, date_added DESC, artist, album. For
                // example, a saved "artist" preselects row 2, and picking row 3 saves "album".
                HashMap<String, Integer> map = new HashMap<>();
                map.put("title", 0);
                map.put("date_added DESC", 1);
                map.put("artist", 2);
                map.put("album", 3);
                HashMap<Integer, String> reverseMap = new HashMap<>();
                reverseMap.put(0, "title");
                reverseMap.put(1, "date_added DESC");
                reverseMap.put(2, "artist");
                reverseMap.put(3, "album");
                int selection = map.get(selectedSort);
                new MaterialDialog.Builder(this.getActivity()).title(R.string.menu_sort_by).items(R.array.song_sort_by).itemsCallbackSingleChoice(selection, new SongSortListener(this, reverseMap)).show();
                break;
            case R.id.action_refresh:
                this.loadSongs();
                if (this.isAdded()) {
                    // The refresh is logged only while attached, because getActivity returns null
                    // otherwise.
                    BehaviorTracker.recordBehavior(this.getActivity(), "NULL", "refresh");
                }
                break;
            default:
                handle = super.onOptionsItemSelected(item);

        }
        return handle;
    }

    @Override
    public final void onContentChanged() {
        // With type 1 there is never a reload here, and the skip flag is left as it is.
        if (this.type != 1) {
            if (this.skipRefresh) {
                this.skipRefresh = false;
            } else {
                this.loadSongs();

            }
        }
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
        // Only the last task started by loadSongs is cancelled; the setup task is not tracked.
        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }
    }

}
