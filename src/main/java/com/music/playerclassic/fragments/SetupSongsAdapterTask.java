/*
 * Builds the song list's first adapter. On a background thread it keeps a list already handed to
 * the fragment. Only if there is none does it query all tracks, log the count as an AppEvents path
 * and store it in the "track_user_behavior" preferences. It then rebuilds the song index and
 * creates the SongAdapter. onPostExecute shows the list, shows the shuffle header only when there
 * are songs, and attaches the adapter, empty listener and divider.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.app.utils.AppEvents;
import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.adapter.SongAdapter;
import com.music.playerclassic.media.SongIndexer;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.widgets.DividerItemDecoration;

final class SetupSongsAdapterTask extends AsyncLoadTask {
    final SongsFragment fragment;

    private SetupSongsAdapterTask(SongsFragment fragment) {
        this.fragment = fragment;
    }

    SetupSongsAdapterTask(SongsFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.setupSongsAdapter();
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            this.fragment.loadingLayout.setVisibility(View.GONE);
            this.fragment.recyclerView.setVisibility(View.VISIBLE);
            // The header with the shuffle button shows only for a non-empty list.
            if (this.fragment.songs.size() > 0) {
                this.fragment.headLayout.setVisibility(View.VISIBLE);
            } else {
                this.fragment.headLayout.setVisibility(View.GONE);
            }
            this.fragment.recyclerView.setOnEmptyListener(new SongsEmptyListener(this));
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            if (this.fragment.getActivity() != null) {
                // Uses dividerPadding, which onCreateView reads before starting this task.
                this.fragment.recyclerView.addItemDecoration(new DividerItemDecoration(this.fragment.getActivity(), this.fragment.dividerPadding));
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    protected final void onPreExecute() {
        this.fragment.loadingLayout.setVisibility(View.VISIBLE);
        this.fragment.recyclerView.setVisibility(View.GONE);
        if (this.fragment.emptyLayout != null) {
            this.fragment.emptyLayout.setVisibility(View.GONE);
        }
    }

    private String setupSongsAdapter() {
        // With no activity, nothing is built and the adapter stays null, yet the result is still
        // "Executed".
        if (this.fragment.getActivity() != null) {
            // A list handed in through pendingSongs is used as is; only a null list triggers the
            // query and the two preference steps below.
            if (this.fragment.songs == null) {
                this.fragment.songs = TrackQuery.getAllTracks(this.fragment.getActivity());
                Context context = this.fragment.getActivity();
                int songCount = this.fragment.songs.size();
                if (context != null) {
                    try {
                        // MODE_MULTI_PROCESS makes this read reload the file if another process
                        // changed it.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("track_user_behavior", Context.MODE_MULTI_PROCESS);
                        long loginCount = sharedPreferences.getLong("login_count", 0L);
                        StringBuilder sb = new StringBuilder();
                        // The path joins the login count and the song count; for example,
                        // login_count 3 with 120 songs gives ">active3[120]".
                        sb.append(">active").append(loginCount).append("[").append(songCount).append("]");
                        AppEvents.logPath(context, sb.toString());
                    } catch (Exception ex) {
                    }
                }
                Context context1 = this.fragment.getActivity();
                int songCount2 = this.fragment.songs.size();
                if (context1 != null) {
                    SharedPreferences sharedPreferences = context1.getSharedPreferences("track_user_behavior", Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores the count under song_count in the same file; apply writes it to disk
                    // in the background.
                    editor.putInt("song_count", songCount2);
                    editor.apply();
                }
            }
            // The index is rebuilt on every run, including for a handed-in list.
            SongIndexer.buildIndex(this.fragment.getActivity());
            // Assigned off the main thread; onPostExecute attaches it, and LoadSongsTask2 later
            // replaces its songs.
            this.fragment.adapter = new SongAdapter(this.fragment, this.fragment.songs, this.fragment.type, this.fragment.changeNotifier);
        }
        return "Executed";
    }

}
