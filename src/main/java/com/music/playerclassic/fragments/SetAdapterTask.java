/*
 * Builds PlaylistsFragment's adapter once. The background step queries the playlists and creates a
 * PlaylistAdapter. The main-thread step then attaches it to the RecyclerView with a divider
 * decoration, but only if the fragment is still added.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.R;
import com.music.playerclassic.adapter.PlaylistAdapter;
import com.music.playerclassic.media.PlaylistQuery;
import com.music.playerclassic.widgets.DividerItemDecoration;
import com.fw.basemodules.task.AsyncLoadTask;

final class SetAdapterTask extends AsyncLoadTask {
    final PlaylistsFragment fragment;

    private SetAdapterTask(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    SetAdapterTask(PlaylistsFragment fragment, byte unused) {
        this(fragment);
    }

    protected final Object doInBackground(Object[] params) {
        // Without an activity no adapter is built, and onPostExecute then sets a null adapter.
        if(this.fragment.getActivity() != null) {
            this.fragment.adapter = new PlaylistAdapter(this.fragment, PlaylistQuery.getPlaylists(this.fragment.getActivity()));
        }

        // onPostExecute never reads this return value.
        return "Executed";
    }

    protected final void onPreExecute() {
    }

    protected final void onPostExecute(Object result) {
        if(this.fragment.isAdded()) {
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            int dividerPadding = this.fragment.getResources().getDimensionPixelSize(R.dimen.main_artist_list_divider_padding);
            if(this.fragment.getActivity() != null) {
                this.fragment.recyclerView.addItemDecoration(new DividerItemDecoration(this.fragment.getActivity(), dividerPadding));
            }
        }

    }
}
