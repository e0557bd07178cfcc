/*
 * Reloads SongListFragment's songs from the folder named by the static sharedSourceId and pushes
 * them into the existing adapter. The list hides behind the loading view while this runs. When
 * done, onPostExecute refreshes the adapter and clears the fragment's isLoading flag.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.media.TrackQuery;

final class LoadSongsTask extends AsyncLoadTask<Void, Void, Void> {

	final SongListFragment fragment;

	LoadSongsTask(final SongListFragment fragment) {
	
		this.fragment = fragment;

	}

	private Void loadSongs() {
		if (fragment.isAdded()) {
			try {
				// Any exception here is swallowed. The 500 ms sleep keeps the loading view up at
				// least that long once the update succeeds.
				fragment.songList = TrackQuery.getTracksInFolder(fragment.getActivity(),SongListFragment.sharedSourceId
						);
				fragment.adapter.updateSongs(fragment.songList);
				Thread.sleep(500);

			} catch (final Exception e) {
				
			}
		}
		return null;
	}

	@Override
	protected final Void doInBackground(final Void... paramArrayOfParams) {
		return loadSongs();
	}

	@Override
	protected final void onPostExecute(final Void param_2) {
		if (fragment.loadingLayout != null) {
			fragment.loadingLayout.setVisibility(View.GONE);
		}
		if (fragment.recyclerView != null) {
			fragment.recyclerView.setVisibility(View.VISIBLE);
		}
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.isLoading = false;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (fragment.loadingLayout != null) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
		}
		if (fragment.recyclerView != null) {
			fragment.recyclerView.setVisibility(View.GONE);
		}

	}
}
