/*
 * Reloads the song list for SongsFragment. The main-thread steps toggle the loading, list, header
 * and empty views, each guarded against a null field. The background step queries all tracks into
 * the fragment and its adapter.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.media.TrackQuery;

final class LoadSongsTask2 extends AsyncLoadTask {
    final SongsFragment fragment;

    private LoadSongsTask2(SongsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is unused; it only selects this constructor.
     */
    LoadSongsTask2(SongsFragment fragment , byte ignored) {
        this(fragment);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.loadSongsInBackground();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (this.fragment.loadingLayout != null) this.fragment.loadingLayout.setVisibility(View.GONE);
        if (this.fragment.recyclerView != null) this.fragment.recyclerView.setVisibility(View.VISIBLE);
        if (this.fragment.headLayout != null) {
            // The shuffle header shows only when at least one song was loaded.
            this.fragment.headLayout.setVisibility(this.fragment.songs.size() > 0 ? View.VISIBLE : View.GONE);
        }
        if (this.fragment.adapter != null) this.fragment.adapter.notifyDataSetChanged();
        // Clears any pending skip once the reload is done.
        this.fragment.skipRefresh = false;
    }

    @Override
    protected final void onPreExecute() {
        if (this.fragment.loadingLayout != null) this.fragment.loadingLayout.setVisibility(View.VISIBLE);
        if (this.fragment.recyclerView != null) this.fragment.recyclerView.setVisibility(View.GONE);
        if (this.fragment.emptyLayout != null) this.fragment.emptyLayout.setVisibility(View.GONE);
    }

    private Void loadSongsInBackground() {
        try {
            // songs is set before the adapter update. If the adapter is still null, the exception
            // is swallowed after songs has already changed.
            this.fragment.songs = TrackQuery.getAllTracks(this.fragment.getActivity());
            this.fragment.adapter.updateSongs(this.fragment.songs);
            // The half-second pause keeps the loading view up, and it is skipped if an earlier
            // step throws.
            Thread.sleep(500L);
        } catch (Exception ignored) {
        }
        return null;
    }
}
