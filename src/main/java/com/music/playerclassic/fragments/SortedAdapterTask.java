/*
 * Builds ArtistListFragment's first adapter: the background step queries all artists and creates
 * the ArtistAdapter if the fragment is still added, and onTaskFinished attaches it to the list
 * together with an empty listener and a divider decoration.
 */
package com.music.playerclassic.fragments;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.R;
import com.music.playerclassic.adapter.ArtistAdapter;
import com.music.playerclassic.media.ArtistQuery;
import com.music.playerclassic.widgets.DividerItemDecoration;

/** 异步加载艺术家列表数据*/
final class SortedAdapterTask extends AsyncLoadTask {
    final ArtistListFragment fragment;
    @Override
    protected final Object runInBackground(final Object[] params) {
        // A detached fragment skips the query and leaves adapter null.
        if (!fragment.isAdded()) {
            return null;
        } else {
            fragment.adapter = new ArtistAdapter(fragment,
                    ArtistQuery.getAllArtists(fragment.getActivity()));
            return "Executed";
        }
    }
    @Override
    protected final void onTaskFinished(final Object o) {
        fragment.recyclerView.setOnEmptyListener(new EmptyListener(this));
        fragment.recyclerView.setAdapter(fragment.adapter);
        // Resources and the divider need an activity, so the decoration is added only while one is
        // attached.
        if (fragment.getActivity() != null) {
            fragment.dividerPadding = fragment.getResources().getDimensionPixelSize(R.dimen.main_artist_list_divider_padding);
            fragment.itemDecoration = new DividerItemDecoration(fragment.getActivity(),
                    fragment.dividerPadding);
            fragment.recyclerView.addItemDecoration(fragment.itemDecoration);
        }
    }
    SortedAdapterTask(ArtistListFragment fragment) {

        this.fragment = fragment;

    }
    @Override
    protected final void onTaskStarted() {
    }
}
