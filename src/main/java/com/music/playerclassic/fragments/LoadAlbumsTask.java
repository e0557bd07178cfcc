/*
 * Reloads the album list. onPreExecute swaps the list for the loading view, and the background
 * step queries all albums into the fragment's adapter. onPostExecute then shows the list again and
 * redraws it.
 */
package com.music.playerclassic.fragments;

import java.util.List;

import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.media.AlbumQuery;

final class LoadAlbumsTask extends AsyncLoadTask {
    final AlbumsFragment fragment;

    LoadAlbumsTask(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.loadAlbumsInBackground();
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            this.fragment.loadingLayout.setVisibility(View.GONE);
            this.fragment.recyclerView.setVisibility(View.VISIBLE);
            this.fragment.adapter.notifyDataSetChanged();
            // Clears any pending skip once a load has finished.
            this.fragment.skipRefresh = false;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            this.fragment.loadingLayout.setVisibility(View.VISIBLE);
            this.fragment.recyclerView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }

    }

    private Void loadAlbumsInBackground() {
        List<Album> albums = AlbumQuery.getAllAlbums(this.fragment.getActivity());
        // If the adapter is not built yet, the loaded list is dropped; SetupAlbumsAdapterTask does
        // its own query.
        if (this.fragment.adapter != null) {
            // Replaces the adapter's list on the background thread; onPostExecute then notifies
            // the adapter on the main thread.
            this.fragment.adapter.albums = albums;
        }
        try {
            // Adds half a second before onPostExecute, so the loading view stays up at least that
            // long.
            Thread.sleep(500L);
        } catch (Exception ignored) {
        }
        return null;
    }
}
