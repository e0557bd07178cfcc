package com.music.playerclassic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin page-load bar that moves smoothly to each new progress value (0 to 100) through
 * ProgressAnimation and hides itself once it has reached 100.
 */
public class AnimatedProgressBar extends View {
    /** The value last set. */
    int progress;
    /** The value drawn, which ProgressAnimation moves towards progress. */
    int currentProgress;
    private final Paint paint = new Paint();

    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
    }

    /** Shows the bar and animates it from the drawn value to the new one over 300 ms. */
    public void setProgress(int progress) {
        int target = Math.max(0, Math.min(100, progress));
        if (target < currentProgress) {
            currentProgress = 0;
        }
        this.progress = target;
        setVisibility(View.VISIBLE);
        clearAnimation();
        ProgressAnimation animation = new ProgressAnimation(this, currentProgress,
                target - currentProgress, target);
        animation.setDuration(300);
        startAnimation(animation);
    }

    public int getProgress() {
        return progress;
    }

    /** Called by ProgressAnimation at its end once progress is 100: the bar hides and resets. */
    void finishAnimation() {
        setVisibility(View.GONE);
        currentProgress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * currentProgress / 100f, getHeight(), paint);
    }
}
