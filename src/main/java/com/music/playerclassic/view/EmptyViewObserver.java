/*
 * Keeps a RecyclerViewEmptySupport in step with its adapter. After a full change, an insert or a
 * removal, it shows the empty view and hides the list when the adapter has no items, and does the
 * reverse otherwise. It does nothing while the adapter or the empty view is unset.
 */
package com.music.playerclassic.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewEmptySupport recyclerView;

    EmptyViewObserver( RecyclerViewEmptySupport recyclerViewEmptySupport) {
        recyclerView = recyclerViewEmptySupport;
    }
    @Override public final void onChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || recyclerView.emptyView == null) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            recyclerView.emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (recyclerView.emptyListener != null) {
                OnEmptyListener listener = recyclerView.emptyListener;
            }
            return;
        }
        recyclerView.emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Range changes and moves are not overridden. They leave the item count unchanged, so the
     * visibility would stay the same anyway.
     */
    @Override public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
