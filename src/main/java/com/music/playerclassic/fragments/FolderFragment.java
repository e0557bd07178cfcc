/*
 * Shows music folders in a RecyclerView with a fast scroller. The first load goes through
 * FolderAdapterLoadTask; later reloads go through FolderLoadTask, which refills the adapter's
 * folder list. The sort order is kept in AppPrefs as "folder" or "folder_song_number", and the
 * song-count order turns off the scroller bubble. The fragment registers with AlbumFragment's
 * static listener list in onCreate and as a state listener of MusicBaseActivity in onCreateView,
 * removing each in onDestroy and onDestroyView. reloadPending lets one content-change notification
 * pass without a reload.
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
import com.music.playerclassic.adapter.FolderAdapter;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.fragments.observer.ChangeListener;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.view.RecyclerViewEmptySupport;
import com.music.playerclassic.widgets.FastScroller;

import java.util.HashMap;

public final class FolderFragment extends Fragment implements ChangeListener, DataChangeListener
{
    /**
     * 适配器
     */
    FolderAdapter adapter;

    /**
     * 音乐配置
     */
    AppPrefs settings;

    View loadingLayout;
    LinearLayout emptyLayout;
    RecyclerViewEmptySupport recyclerView;
    FastScroller fastScroller;
    RecyclerView.ItemDecoration itemDecoration;

    private TextView emptyButton;
    private AlbumFragment albumFragment;

    /**
     * Set by setReloadPending, consumed by onContentChanged and cleared by FolderLoadTask after
     * each reload.
     */
    boolean reloadPending;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settings = AppPrefs.getInstance(getActivity());

        // This instance is only checked in onDestroy; listener registration itself goes through
        // AlbumFragment's static methods.
        albumFragment = new AlbumFragment();
        AlbumFragment.addListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        recyclerView = (RecyclerViewEmptySupport) rootView
                .findViewById(R.id.recyclerview);
        fastScroller = (FastScroller) rootView.findViewById(R.id.fastscroller);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.music_empty_layout);
        emptyButton = (TextView) rootView.findViewById(R.id.music_empty_button);

        //隐藏头部布局
        rootView.findViewById(R.id.head_layout).setVisibility(View.GONE);

        // Lets the user retry from the empty state.
        emptyButton.setOnClickListener(new FolderEmptyClickListener(this));

        recyclerView.setEmptyView(emptyLayout);
        // FolderLayoutManager decides fast-scroller visibility after each layout pass.
        recyclerView.setLayoutManager(new FolderLayoutManager(this, getActivity()));
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setRecyclerView(recyclerView);

        if(settings.getFolderSortOrder().equals("folder_song_number"))
        {
            //按曲目数排序时不显示气泡
            fastScroller.setBuddleShow(false);
        }
        else
        {
            fastScroller.setBuddleShow(true);
        }

        if (getActivity() != null)
        {
            // Initial load; later loads use reloadFolders.
            new FolderAdapterLoadTask(this).execute(new String[]{""});
        }

        ((MusicBaseActivity) getActivity()).addStateListener(this);

        return rootView;
    }

    /**
     * Starts FolderLoadTask, which shows the loading layout, replaces the adapter's folders and
     * notifies the adapter.
     */
    final void reloadFolders()
    {
        new FolderLoadTask(this).execute();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.folder_sort_by, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int sortType = item.getItemId();
        switch (sortType)
        {
            case R.id.menu_sort_by:
                String type = settings.getFolderSortOrder();

                // The two maps translate between the stored order and the dialog position:
                // "folder" is 0 and "folder_song_number" is 1. A stored "folder_song_number"
                // preselects position 1, and choosing position 0 saves "folder".
                HashMap<String, Integer> orderMap = new HashMap<>();
                orderMap.put("folder", 0);
                orderMap.put("folder_song_number", 1);

                HashMap<Integer, String> indexToOrderMap = new HashMap<>();
                indexToOrderMap.put(0, "folder");
                indexToOrderMap.put(1, "folder_song_number");

                // The stored order must be one of the two keys; get returns null for any other
                // value, and unboxing it into int throws.
                int index = orderMap.get(type);

                new MaterialDialog.Builder(getActivity())
                        .title(R.string.menu_sort_by)
                        .items(R.array.album_sort_by)
                        .itemsCallbackSingleChoice(index, new FolderSortListener(this, indexToOrderMap))
                        .show();
                return true;
            case R.id.action_refresh:
                reloadFolders();
                // The refresh event is recorded only while attached, because it needs the
                // activity.
                if (isAdded())
                {
                    BehaviorTracker.recordBehavior(getActivity(), "NULL", "refresh");
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void notifyRefresh()
    {

    }

    @Override
    public final void notifyPlaylistChanged()
    {

    }

    @Override
    public final void notifyMetaChanged()
    {
        if(this.adapter != null)
        {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onContentChanged()
    {
        // After setReloadPending(true), the next notification only clears the flag; every other
        // notification reloads the folders.
        if(reloadPending)
        {
            reloadPending = false;
        }
        else
        {
            reloadFolders();
        }
    }

    public final void setReloadPending(boolean pending)
    {
        this.reloadPending = pending;
        // Sets the flag before asking AlbumFragment to refresh.
        AlbumFragment.refresh();
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        ((MusicBaseActivity) getActivity()).removeStateListener(this);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if(albumFragment != null)
        {
            // Pairs with AlbumFragment.addListener in onCreate.
            AlbumFragment.removeListener(this);
        }
    }
}
