package com.music.playerclassic.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A handle along the right edge of a list that follows its scroll and, when dragged, scrolls the
 * list to the same share of its length. While dragging, a bubble beside the handle shows the
 * section text of the row under it (from a {@link FastScrollIndexer} adapter), unless the bubble
 * is turned off with {@link #setBuddleShow(boolean)} (for orders with no sections, such as date).
 */
public class FastScroller extends FrameLayout {
    private final View handle;
    private final TextView bubble;
    private RecyclerView recyclerView;
    private boolean bubbleShown = true;
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                float ratio = range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range;
                placeHandle(ratio);
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        handle = new View(context);
        GradientDrawable handleShape = new GradientDrawable();
        handleShape.setColor(0xff9e9e9e);
        handleShape.setCornerRadius(3 * dp);
        handle.setBackgroundDrawable(handleShape);
        addView(handle, new LayoutParams((int) (6 * dp), (int) (48 * dp), Gravity.RIGHT | Gravity.TOP));
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        bubble.setGravity(Gravity.CENTER);
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setColor(0xffe91e63);
        bubbleShape.setCornerRadius(24 * dp);
        bubble.setBackgroundDrawable(bubbleShape);
        bubble.setVisibility(INVISIBLE);
        LayoutParams lp = new LayoutParams((int) (48 * dp), (int) (48 * dp), Gravity.RIGHT | Gravity.TOP);
        lp.rightMargin = (int) (16 * dp);
        addView(bubble, lp);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Whether the bubble with the section text shows while dragging. */
    public void setBuddleShow(boolean show) {
        this.bubbleShown = show;
        if (!show) {
            bubble.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handle.getLeft() - handle.getWidth()) {
                    return false;
                }
                dragging = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                float ratio = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                placeHandle(ratio);
                scrollTo(ratio);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float ratio) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int position = Math.min(count - 1, (int) (ratio * count));
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (bubbleShown && adapter instanceof FastScrollIndexer) {
            String text = ((FastScrollIndexer) adapter).getSectionText(position);
            bubble.setText(text);
            bubble.setVisibility(text == null || text.length() == 0 ? INVISIBLE : VISIBLE);
        }
    }

    private void placeHandle(float ratio) {
        int travel = getHeight() - handle.getHeight();
        handle.setY(travel * ratio);
        bubble.setY(Math.max(0, Math.min(getHeight() - bubble.getHeight(),
                handle.getY() + handle.getHeight() / 2f - bubble.getHeight() / 2f)));
    }
}
