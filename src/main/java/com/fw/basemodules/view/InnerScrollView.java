package com.fw.basemodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView inside another ScrollView. While a finger drags it, it keeps the touch from its
 * parent so it scrolls itself; at its top or bottom end the parent takes the drag over.
 */
public class InnerScrollView extends ScrollView {
    private ScrollView parentScrollView;
    private float lastY;

    public InnerScrollView(Context context) {
        super(context);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParentScrollView(ScrollView parent) {
        this.parentScrollView = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    // A finger moving down scrolls up: the parent takes over when this can't.
                    boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                    parentScrollView.requestDisallowInterceptTouchEvent(canScroll);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parentScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
