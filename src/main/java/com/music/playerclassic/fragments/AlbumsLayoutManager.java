/*
 * Vertical linear layout manager for the album list. After each layout pass it shows the fast
 * scroller only when the list is long enough to need one. It reads the fragment's adapter and
 * fastScroller directly.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AlbumsLayoutManager extends LinearLayoutManager {
    final AlbumsFragment fragment;
    AlbumsLayoutManager(AlbumsFragment fragment, Context context) {
        // Orientation 1 is vertical, and the layout is not reversed.
        super(context, 1, false);
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
            int first_visible_position = this.findFirstVisibleItemPosition();
            // Visibility is recomputed only when the top item is showing. With any other first
            // position the scroller is left as it is, except -1 (no visible item), which hides it.
            if (first_visible_position != 0) {
                if (first_visible_position == -1) {
                    this.fragment.fastScroller.setVisibility(View.GONE);
                }
            } else {
                int last_visible_position = this.findLastVisibleItemPosition();
                // page is the number of visible rows. For example, if rows 0 to 9 are visible,
                // page is 10, so the scroller appears only with more than 20 albums.
                int page = last_visible_position - first_visible_position + 1;
                int total = this.fragment.adapter.getItemCount();
                if (total > 2 * page) {
                    this.fragment.fastScroller.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.fastScroller.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
