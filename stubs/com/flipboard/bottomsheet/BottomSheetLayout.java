/*
 * Stand-in for com.flipboard.bottomsheet.BottomSheetLayout of the customised Flipboard bottom
 * sheet library (com.flipboard:bottomsheet-core, not served): a FrameLayout that slides a sheet
 * view up over its content, dims the content behind it, and lets it be dragged or tapped away.
 */
package com.flipboard.bottomsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {
    private static final int HIDDEN = 0;
    private static final int PEEKED = 1;
    private static final int EXPANDED = 2;
    private static final long ANIMATION_MS = 250L;
    /** Alpha of the dim layer over the content while the sheet is fully expanded. */
    private static final float MAX_DIM = 0.6f;

    private final List<OnSheetDismissedListener> dismissedListeners = new ArrayList<>();
    private final View dimView;
    private final int touchSlop;
    private View sheetView;
    private int state = HIDDEN;
    /** How much of the sheet shows, in px from the bottom edge. */
    private float sheetTranslation;
    private float peekSheetTranslation = -1;
    private int peekHeightPercent;
    private boolean fullScreenShow = true;
    private boolean ignoreTouchEvent;
    private ValueAnimator animator;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dimView = new View(context);
        dimView.setBackgroundColor(Color.BLACK);
        dimView.setAlpha(0f);
        // the dim layer keeps touches from the content; a tap on it above the sheet sends the
        // sheet away, while touches on the sheet that its views leave alone go nowhere
        dimView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !onSheet(event)) {
                    dismissSheet(null);
                }
                return true;
            }
        });
    }

    /** Sets how far the sheet rises when peeked, in px; replaces any percentage set before. */
    public void setPeekSheetTranslation(float peekSheetTranslation) {
        this.peekSheetTranslation = peekSheetTranslation;
        this.peekHeightPercent = 0;
    }

    /** Sets the peeked sheet's height as a percentage of this layout's height. */
    public void setPeekHeightPercent(int percent) {
        this.peekHeightPercent = percent;
    }

    /** Whether the sheet may be dragged up past its peek height to its full height. */
    public void setFullScreenShow(boolean fullScreenShow) {
        this.fullScreenShow = fullScreenShow;
    }

    /** When set, drags on the sheet are left to the sheet's own views instead of moving it. */
    public void setIgnoreTouchEvent(boolean ignoreTouchEvent) {
        this.ignoreTouchEvent = ignoreTouchEvent;
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }

    public boolean isSheetShowing() {
        return state != HIDDEN;
    }

    /**
     * Shows the view as the sheet, risen to its peek height. A sheet already showing is dismissed
     * first; a view still in another parent is taken out of it.
     */
    public void showWithSheetView(final View view) {
        if (state != HIDDEN && sheetView != view) {
            dismissSheet(new Runnable() {
                @Override
                public void run() {
                    showWithSheetView(view);
                }
            });
            return;
        }
        if (sheetView != view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            sheetView = view;
            addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ViewGroup.LayoutParams given = view.getLayoutParams();
            int height = given != null ? given.height : LayoutParams.WRAP_CONTENT;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
            // the sheet starts below the bottom edge and rises once it has been laid out
            view.setVisibility(INVISIBLE);
            applyTranslation(0);
        }
        state = PEEKED;
        if (view.getVisibility() == VISIBLE) {
            animateTo(peekHeight(), null);
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (sheetView == view && state != HIDDEN) {
                    view.setVisibility(VISIBLE);
                    animateTo(peekHeight(), null);
                }
                return true;
            }
        });
    }

    /** Moves a showing sheet to the current peek height, with an animation or at once. */
    public void peekSheet(boolean animate) {
        if (state == HIDDEN) {
            return;
        }
        state = PEEKED;
        if (animate) {
            animateTo(peekHeight(), null);
        } else {
            cancelAnimation();
            applyTranslation(peekHeight());
        }
    }

    /**
     * Slides the sheet down and out, then removes it, runs runAfterDismiss and tells the dismissed
     * listeners. Does nothing when no sheet is showing.
     */
    public void dismissSheet(final Runnable runAfterDismiss) {
        if (state == HIDDEN) {
            return;
        }
        state = HIDDEN;
        final View dismissed = sheetView;
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (sheetView == dismissed) {
                    removeView(dismissed);
                    removeView(dimView);
                    sheetView = null;
                }
                if (runAfterDismiss != null) {
                    runAfterDismiss.run();
                }
                for (OnSheetDismissedListener listener : new ArrayList<>(dismissedListeners)) {
                    listener.onDismissed();
                }
            }
        });
    }

    /** Closes the sheet as dismissSheet does. */
    public void close(Runnable runAfterClose) {
        dismissSheet(runAfterClose);
    }

    private float peekHeight() {
        float peek = peekHeightPercent > 0 ? getHeight() * peekHeightPercent / 100f
                : peekSheetTranslation >= 0 ? peekSheetTranslation : getHeight() / 2f;
        return Math.min(peek, fullHeight());
    }

    private float fullHeight() {
        return sheetView == null ? 0 : sheetView.getHeight();
    }

    private void applyTranslation(float translation) {
        sheetTranslation = translation;
        if (sheetView != null) {
            sheetView.setTranslationY(Math.max(0, sheetView.getHeight() - translation));
            if (sheetView.getHeight() == 0 && translation == 0) {
                // not laid out yet: keep it out of sight below the bottom edge
                sheetView.setTranslationY(getHeight());
            }
        }
        float full = Math.max(1, getHeight());
        dimView.setAlpha(MAX_DIM * Math.min(1f, translation / full));
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target, final Runnable onEnd) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(sheetTranslation, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyTranslation((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    private boolean onSheet(MotionEvent event) {
        return event.getY() >= getHeight() - sheetTranslation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == HIDDEN || ignoreTouchEvent) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downTranslation = sheetTranslation;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && onSheet(event) && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    cancelAnimation();
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float max = fullScreenShow ? fullHeight() : peekHeight();
        float translation = Math.max(0, Math.min(max, downTranslation - (event.getY() - downY)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                applyTranslation(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float peek = peekHeight();
                // let go below half the peek height: away; above halfway to full: expanded
                if (translation < peek / 2) {
                    dismissSheet(null);
                } else if (fullScreenShow && translation > (peek + fullHeight()) / 2) {
                    state = EXPANDED;
                    animateTo(fullHeight(), null);
                } else {
                    state = PEEKED;
                    animateTo(peek, null);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
