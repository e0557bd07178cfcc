/*
 * Handles the song list's shuffle button by posting a SongListShuffleRunnable to a Handler on the
 * current thread's looper, so the work runs after this click callback returns.
 */
package com.music.playerclassic.fragments;

import android.os.Handler;
import android.view.View;

final class SongListShuffleClickListener implements View.OnClickListener {
	
    final SongListFragment fragment;
    
    SongListShuffleClickListener(final SongListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View v) {

           new Handler().post(new SongListShuffleRunnable(this));
	}
	

}
