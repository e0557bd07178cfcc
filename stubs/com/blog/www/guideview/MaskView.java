/*
 * Part of the stand-in for the GuideView library (com.blog.www.guideview, not served): the layer
 * a guide puts over the activity.
 */
package com.blog.www.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

final class MaskView extends FrameLayout {
    private final Guide guide;
    private final List<Component> components = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The target's bounds in this view's coordinates, found at each layout. */
    private final Rect targetRect = new Rect();

    MaskView(Context context, Guide guide) {
        super(context);
        this.guide = guide;
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void addComponent(Component component, View view) {
        components.add(component);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = guide.configuration.targetView;
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(at);
        targetRect.set(at[0] - own[0], at[1] - own[1],
                at[0] - own[0] + target.getWidth(), at[1] - own[1] + target.getHeight());
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < components.size(); i++) {
            View child = getChildAt(i);
            int x = targetRect.left + Math.round(components.get(i).getXOffset() * density);
            int y = targetRect.top + Math.round(components.get(i).getYOffset() * density);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawARGB(guide.configuration.alpha, 0, 0, 0);
        if (!guide.configuration.overlayTarget) {
            if (guide.configuration.highlightStyle == 1) {
                float radius = Math.max(targetRect.width(), targetRect.height()) / 2f;
                canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, clearPaint);
            } else {
                canvas.drawRect(new RectF(targetRect), clearPaint);
            }
        }
        canvas.restoreToCount(saved);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (guide.configuration.outsideTouchable) {
            guide.dismiss();
            // the touch goes on to the views below
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            guide.dismiss();
        }
        return true;
    }
}
