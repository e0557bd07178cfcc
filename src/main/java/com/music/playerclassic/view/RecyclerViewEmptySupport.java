/*
 * RecyclerView that shows a separate empty view in its place when its adapter has no items.
 * setAdapter moves the single EmptyViewObserver from the old adapter to the new one and runs it at
 * once, so visibility is correct before any data change. The empty view must be set through
 * setEmptyView before the observer can switch anything.
 */
package com.music.playerclassic.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewEmptySupport extends RecyclerView {
    View emptyView;
    /**
     * One observer instance is reused across adapters, so it has to be unregistered from the
     * previous adapter before it is registered on the next one.
     */
    private RecyclerView.AdapterDataObserver observer = new EmptyViewObserver(this);
    OnEmptyListener emptyListener;

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        emptyListener = listener;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            try {
                oldAdapter.unregisterAdapterDataObserver(observer);
            } catch (Exception e) {
                // discard possible illegal state exception
            }
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            try {
                adapter.registerAdapterDataObserver(observer);
            } catch (Exception e) {
                // discard possible illegal state exception
            }
        }

        // With a null adapter, this call returns without changing any visibility.
        observer.onChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }
}
