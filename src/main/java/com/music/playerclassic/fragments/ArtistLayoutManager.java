/*
 * Vertical LinearLayoutManager for the artist list that decides after each layout pass whether the
 * fast scroller is shown.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ArtistLayoutManager extends LinearLayoutManager {
    final ArtistListFragment fragment;
    ArtistLayoutManager(ArtistListFragment fragment, Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);// Vertical listView
        this.fragment = fragment;
    }
    @Override
    public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // The try also covers fragment.adapter being null before SortedAdapterTask has set it;
        // setVisibility is then never reached and the scroller keeps its visibility.
        try {
            super.onLayoutChildren(recycler, state);
            final int firstVisibleItem = findFirstVisibleItemPosition();
            // Visibility is recomputed only when the list is at its top (first visible position
            // 0); an empty list (-1) hides the scroller, and any other position leaves it
            // unchanged.
            switch (firstVisibleItem) {
                case 0:
                    final int lastVisibleItem = findLastVisibleItemPosition();
                    // Example: positions 0 to 9 visible gives 10, so the scroller shows with 21 or
                    // more artists and is hidden with 20 or fewer.
                    final int visibleItem = lastVisibleItem - firstVisibleItem + 1;
                    // 条目超过可见数量的两倍时才显示快速滚动条
                    fragment.fastScroller.setVisibility(
                            fragment.adapter.getItemCount() > (2 * visibleItem) ? View.VISIBLE : View.GONE);
                    break;
                case -1:
                    fragment.fastScroller.setVisibility(View.GONE);
            }
        } catch (final Exception e) {
            // ignored
        }
    }
}
