/*
 * A vertical LinearLayoutManager that, after each layout pass, shows the owning SongListFragment's
 * fast scroller only when the list holds more than twice as many items as are visible.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FastScrollerLayoutManager extends LinearLayoutManager {
	
    final SongListFragment fragment;
    
    FastScrollerLayoutManager(final SongListFragment fragment,final Context context){
    	super(context, LinearLayoutManager.VERTICAL, false);
    	this.fragment = fragment;
    	
    }
	

	@Override
	public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
		super.onLayoutChildren(recycler, state);
		// The visibility is decided only when the list is empty or its first item is visible;
		// otherwise the current visibility is kept. Example: with 10 rows visible, 25 items shows
		// the scroller and 20 hides it. Any exception, from layout or from the fragment's fields,
		// is swallowed.
		int position = findFirstVisibleItemPosition();
		switch (position) {
		case RecyclerView.NO_POSITION:
			fragment.fastScroller.setVisibility(View.GONE);
			break;
		case 0:
			final int visibleItemCount = findLastVisibleItemPosition() - position + 1;
			fragment.fastScroller
					.setVisibility(fragment.adapter.getItemCount() > visibleItemCount * 2 ? View.VISIBLE
							: View.GONE);
			break;
		default:
			break;
		}
		} catch (final Exception e) {
		
		}

	}

}
