/*
 * Reloads the playlist list in the background for PlaylistsFragment. onPreExecute shows the
 * loading layout and hides the list. doInBackground queries the playlists and stores them on the
 * fragment's existing adapter, and onPostExecute hides the loading layout, shows the list and
 * refreshes the adapter. Each step skips any view or adapter that is still null.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import java.util.List;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.models.Playlist;
import com.music.playerclassic.media.PlaylistQuery;

final class PlaylistLoadTask extends AsyncLoadTask {
    final PlaylistsFragment fragment;

    private PlaylistLoadTask(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    PlaylistLoadTask(PlaylistsFragment fragment, byte unused) {
        this(fragment);
    }

    protected final Object doInBackground(Object[] params) {
        return this.loadPlaylists();
    }

    protected final void onPostExecute(Object result) {
        if(fragment.loadingLayout != null) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }

        if(fragment.recyclerView != null) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }

        if(fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }

    }

    protected final void onPreExecute() {
        super.onPreExecute();
        if(fragment.loadingLayout != null) {
            fragment.loadingLayout.setVisibility(0);
        }

        if(this.fragment.recyclerView != null) {
            this.fragment.recyclerView.setVisibility(8);
        }
    }

    private Void loadPlaylists() {
        try {
            List<Playlist> playlists = PlaylistQuery.getPlaylists(this.fragment.getActivity());
            this.fragment.adapter.playlists = playlists;
            // Any failure is swallowed, including an adapter that SetAdapterTask has not created
            // yet, and the task still returns null.
            Thread.sleep(500L);
        } catch (Exception e) {
        }

        return null;
    }

}
