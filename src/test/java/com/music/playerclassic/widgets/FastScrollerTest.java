package com.music.playerclassic.widgets;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dragging the fast scroller to a share of its height brings the list's row at that share to the
 * top and shows that row's section in the bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class FastScrollerTest {

    @Test
    public void draggingScrollsToTheSameShareOfTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Letters());
        FastScroller scroller = new FastScroller(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 800));
        root.addView(scroller, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        scroller.setRecyclerView(list);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        long now = SystemClock.uptimeMillis();
        scroller.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 470, 10, 0));
        scroller.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 470, 400, 0));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        // half of 26 rows: the 14th row, "N", comes to the top
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(13, lm.findFirstVisibleItemPosition());
        boolean bubbleShowsN = false;
        for (int i = 0; i < scroller.getChildCount(); i++) {
            View child = scroller.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                bubbleShowsN = "N".equals(((TextView) child).getText().toString());
            }
        }
        assertTrue(bubbleShowsN);
    }

    /** 26 rows, "A" to "Z", each its own section. */
    static final class Letters extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollIndexer {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getSectionText(position));
        }

        @Override
        public int getItemCount() {
            return 26;
        }

        @Override
        public String getSectionText(int position) {
            return String.valueOf((char) ('A' + position));
        }
    }
}
