/*
 * Builds SongListFragment's adapter off the main thread and then attaches it to the list.
 * onPreExecute shows the loading view in place of the list. doInBackground loads all tracks unless
 * songList is already set, builds the song index and creates a SongAdapter. onPostExecute swaps
 * the loading view back for the list, sets the adapter and adds a divider.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.adapter.SongAdapter;
import com.music.playerclassic.media.SongIndexer;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.widgets.DividerItemDecoration;

final class InitAdapterTask extends AsyncLoadTask<String, Void, String> {

	final SongListFragment fragment;

	InitAdapterTask(final SongListFragment fragment) {
		this.fragment = fragment;
	}

	

	@Override
	protected final String doInBackground(final String... paramArrayOfParams) {
		// Without an activity nothing is built, and onPostExecute still sets whatever adapter the
		// fragment already holds.
		if (fragment.getActivity() != null) {
			if (fragment.songList == null) {
				fragment.songList = TrackQuery.getAllTracks(fragment.getActivity());
			}

			SongIndexer.buildIndex(fragment.getActivity());
			fragment.adapter = new SongAdapter(
					fragment, fragment.songList,
					1, fragment.listener);
		}
		// onPostExecute receives this string but does not read it.
		return "Executed";

	}

	@Override
	protected final void onPostExecute(final String param_2) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.recyclerView.setVisibility(View.VISIBLE);
		fragment.recyclerView.setAdapter(fragment.adapter);
		if (fragment.getActivity() != null) {
			// Each run adds another divider decoration.
			fragment.recyclerView.addItemDecoration(new DividerItemDecoration(
					fragment.getActivity(), fragment.dividerPadding));
		}

	}

	@Override
	protected final void onPreExecute() {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.recyclerView.setVisibility(View.GONE);

	}

}
