/*
 * Reloads artists for ArtistListFragment: onTaskStarted swaps the list for the loading layout, the
 * background step queries all artists into the existing adapter, and onTaskFinished shows the list
 * again, notifies the adapter and clears skipRefresh.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.media.ArtistQuery;
import com.music.playerclassic.models.Artist;

import java.util.List;

final class LoadArtistsTask extends AsyncLoadTask {
    LoadArtistsTask(ArtistListFragment fragment) {
        this.fragment = fragment;
    }
    final ArtistListFragment fragment;

    @Override
    protected final Object runInBackground(final Object[] args) {
        // Always returns null; onTaskFinished ignores its argument and reads the fragment's
        // fields.
        return loadArtists();
    }
    @Override
    protected final void onTaskFinished(final Object task) {
        try {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            // If the adapter is still null this throws and is swallowed, leaving skipRefresh
            // unchanged.
            fragment.adapter.notifyDataSetChanged();
            fragment.skipRefresh = false;
        } catch (final Exception e) {
            // ignored
        }
    }
    @Override
    protected final void onTaskStarted() {
        super.onTaskStarted();
        try {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
            // Hidden as well so the empty view does not show while loading.
            fragment.emptyLayout.setVisibility(View.GONE);
        } catch (final Exception e) {
            // ignored
        }
    }
    private Void loadArtists() {
        List<Artist> artistlist = ArtistQuery.getAllArtists(fragment.getActivity());
        // With no adapter yet, the queried list is dropped.
        if (fragment.adapter != null) {
            fragment.adapter.artists = artistlist;
        }
        try {
            // Adds 500 ms after the query, so the loading layout stays up at least that long.
            Thread.sleep(500);
        } catch (Exception ignored) {
        }
        return null;
    }
}
