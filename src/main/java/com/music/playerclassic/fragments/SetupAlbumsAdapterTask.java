/*
 * Builds the album list's first adapter. The background step queries all albums and creates an
 * AlbumAdapter. onPostExecute then attaches that adapter, an empty listener and a divider
 * decoration to the recycler view.
 */
package com.music.playerclassic.fragments;

import android.content.res.Resources;
import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.R;
import com.music.playerclassic.adapter.AlbumAdapter;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.widgets.DividerItemDecoration;

final class SetupAlbumsAdapterTask extends AsyncLoadTask {
    final AlbumsFragment fragment;
    private SetupAlbumsAdapterTask(AlbumsFragment fragment) {
        this.fragment = fragment;
    }
    SetupAlbumsAdapterTask(AlbumsFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // When the fragment is detached, the query is skipped, the result is null and no adapter
        // is created.
        if (!fragment.isAdded()) {
            return null;
        } else {
            // Assigns the fragment's adapter off the main thread; LoadAlbumsTask fills this same
            // adapter on later reloads.
            this.fragment.adapter = new AlbumAdapter(this.fragment, AlbumQuery.getAllAlbums(this.fragment.getActivity()));
            return "Executed";
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.fragment.recyclerView.setOnEmptyListener(new AlbumsEmptyListener(this));
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        // The divider needs the activity and resources, so it is added only while attached, with
        // padding from the main_artist_list_divider_padding dimension.
        if (this.fragment.getActivity() != null) {
            Resources res = this.fragment.getResources();
            int padding = res.getDimensionPixelSize(R.dimen.main_artist_list_divider_padding);
            this.fragment.dividerDecoration = new DividerItemDecoration(this.fragment.getActivity(), padding);
            // Each run adds a new decoration, and dividerDecoration keeps the latest one.
            this.fragment.recyclerView.addItemDecoration(fragment.dividerDecoration);
        }
    }

    @Override
    protected final void onPreExecute() {
        // Hides the empty view while the first query runs.
        this.fragment.emptyLayout.setVisibility(View.GONE);
    }
}
