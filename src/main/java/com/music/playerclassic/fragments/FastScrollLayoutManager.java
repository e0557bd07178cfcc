/*
 * Vertical linear layout manager for the playlist list that decides after each layout pass whether
 * the fragment's fast scroller should show.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.music.playerclassic.widgets.FastScroller;

final class FastScrollLayoutManager extends LinearLayoutManager {
    final PlaylistsFragment fragment;

    FastScrollLayoutManager(PlaylistsFragment fragment, Context context) {
        // 1 is LinearLayoutManager.VERTICAL; false keeps items in normal, non-reversed order.
        super(context, 1, false);
        this.fragment = fragment;
    }

    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from layout or from the visibility update is swallowed, so layout never
        // fails here.
        try {
            super.onLayoutChildren(recycler, state);
            int position = this.findFirstVisibleItemPosition();
            if(position != 0) {
                // -1 means no item is laid out, as with an empty list, so the scroller is hidden;
                // any other nonzero first position leaves its visibility unchanged.
                if(position == -1) {
                    this.fragment.fastScroller.setVisibility(8);
                }
            } else {
                // number of visible items
                position = this.findLastVisibleItemPosition() - position + 1;
                FastScroller scroller = this.fragment.fastScroller;
                byte visibility;
                // The scroller shows only when items exceed twice the visible count: rows 0 to 7
                // visible gives 8, so 20 items (20 > 16) shows it with VISIBLE (0), while 15 items
                // hides it with GONE (8).
                if(this.fragment.adapter.getItemCount() > position * 2) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                scroller.setVisibility(visibility);
            }
        } catch (Exception e) {
        }

    }
}
