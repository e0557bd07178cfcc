/*
 * Lists the user's playlists under a header row that creates new ones. onCreateView sets up the
 * RecyclerView with FastScrollLayoutManager and starts SetAdapterTask, which builds the
 * PlaylistAdapter in the background and attaches it. Later reloads go through reload, which runs
 * PlaylistLoadTask against that adapter. They are started by the refresh menu item, by
 * onContentChanged from the AlbumFragment listener registry, and by ReloadCallback after a
 * playlist is created; onDestroy unregisters the listener and cancels the latest load task.
 */
package com.music.playerclassic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.R;
import com.music.playerclassic.adapter.PlaylistAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.fragments.observer.ChangeListener;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.widgets.FastScroller;

public final class PlaylistsFragment extends Fragment implements ChangeListener,
        DataChangeListener {
    /**
     * Null until SetAdapterTask's background step finishes; PlaylistLoadTask and
     * FastScrollLayoutManager both read it.
     */
    PlaylistAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Shown or hidden after each layout by FastScrollLayoutManager.
     */
    FastScroller fastScroller;
    /**
     * PlaylistLoadTask shows this view while loading and hides it afterwards.
     */
    View loadingLayout;
    /**
     * Only marks in onDestroy that onCreate ran and registered this fragment with AlbumFragment.
     */
    private AlbumFragment helper;
    /**
     * Holds only the most recent reload task; onDestroy cancels that one.
     */
    private PlaylistLoadTask loadTask;

    /**
     * The DataChangeListener callbacks are ignored; updates arrive through onContentChanged.
     */
    public final void notifyPlaylistChanged() {
    }

    public final void notifyRefresh() {
    }

    public final void notifyMetaChanged() {
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new AlbumFragment();
        // Static registration that routes content changes to onContentChanged; onDestroy removes
        // it.
        AlbumFragment.addListener(this);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        fastScroller = (FastScroller) view.findViewById(R.id.fastscroller);
        loadingLayout = view.findViewById(R.id.loading_layout);
        View emptyLayout = view.findViewById(R.id.music_empty_layout);
        // The empty-state layout is always hidden on this screen.
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new com.music.playerclassic.fragments.FastScrollLayoutManager(this, this.getActivity()));
        fastScroller.setRecyclerView(recyclerView);

        LinearLayout headLayout = (LinearLayout) view.findViewById(R.id.head_layout);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_playlist_header, null);
        ImageView createBtn = (ImageView) header.findViewById(R.id.create_new_playlist);
        RelativeLayout headerLayout = (RelativeLayout) header.findViewById(R.id.add_playlist_layout);
        headLayout.addView(header);
        ViewGroup.LayoutParams layoutParams = headLayout.getLayoutParams();
        // The head layout's height is forced to playlist_header_height after the header row is
        // added.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.playlist_header_height);
        headLayout.setLayoutParams(layoutParams);
        // Both the create button and the whole add-playlist row open the same dialog.
        createBtn.setOnClickListener(new CreatePlaylistClickListener(this));
        headerLayout.setOnClickListener(new AddPlaylistLayoutClickListener(this));
        // The adapter is built asynchronously, so the list has no adapter when onCreateView
        // returns.
        new SetAdapterTask(this, (byte) 0).execute(new String[]{""});
        return view;
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case com.music.playerclassic.R.id.action_refresh:
                this.reload();
                if (isAdded()) {
                    BehaviorTracker.recordBehavior(this.getActivity(), "NULL", "refresh");
                }

                // Refresh counts as handled whether or not tracking ran.
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Each call starts a new task and replaces loadTask with it.
     */
    public final void reload() {
        this.loadTask = new PlaylistLoadTask(this, (byte) 0);
        this.loadTask.execute(new Void[0]);
    }

    public final void onContentChanged() {
        this.reload();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            AlbumFragment.removeListener(this);
        }

        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }

    }
}
