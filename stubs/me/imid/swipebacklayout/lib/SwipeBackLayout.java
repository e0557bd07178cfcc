/*
 * Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout of the customised SwipeBackLayout
 * library (not served): wraps an activity's content so that dragging it to the right slides the
 * screen away and finishes the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    /** Swipes start at the left edge and move the content to the right. */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /** Share of the width past which a released drag finishes the activity. */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private int edgeFlags = EDGE_LEFT;
    private boolean wholeDragable;
    private TouchInterceptListener touchInterceptListener;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Which edges start a swipe; only EDGE_LEFT moves the content. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** When set, a swipe may start anywhere on the screen, not only at the edge. */
    public void setWholeDragable(boolean wholeDragable) {
        this.wholeDragable = wholeDragable;
    }

    public void setTouchInterceptListener(TouchInterceptListener listener) {
        this.touchInterceptListener = listener;
    }

    /** Moves the activity's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        contentView = content;
        decor.addView(this);
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private boolean swipeEnabled() {
        return contentView != null && (edgeFlags & EDGE_LEFT) != 0 && !finishing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchInterceptListener != null
                && touchInterceptListener.shouldSkipSwipe(event)) {
            dragHelper.cancel();
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // a pointer the helper never saw go down
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled()) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && wholeDragable;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if ((edgeFlags & EDGE_LEFT) != 0) {
                dragHelper.captureChildView(contentView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child == contentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(getWidth(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // far enough over, or flung to the right: slide out and finish; otherwise slide back
            boolean finish = xvel >= 0 && (releasedChild.getLeft() > width * FINISH_THRESHOLD
                    || xvel > dragHelper.getMinVelocity() * 4 && releasedChild.getLeft() > 0);
            finishing = finish;
            if (dragHelper.settleCapturedViewAt(finish ? width : 0, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            } else if (finish) {
                // already all the way out
                finishActivity();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // once the content has slid all the way out, the activity goes
            if (finishing && left >= getWidth()) {
                finishActivity();
            }
        }
    }
}
