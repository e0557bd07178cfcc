package com.music.playerclassic.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Three bouncing bars that mark the row of the song that is playing. They move while the view is
 * shown.
 */
public class MusicVisualizer extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (getVisibility() == VISIBLE && getWindowToken() != null) {
                postDelayed(this, 150);
            }
        }
    };

    public MusicVisualizer(Context context) {
        this(context, null);
    }

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff4caf50);
    }

    /** Sets the colour of the bars (a colour value, not a resource id). */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        removeCallbacks(tick);
        if (visibility == VISIBLE) {
            post(tick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float slot = w / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            float top = getPaddingTop() + h * (0.2f + 0.7f * random.nextFloat());
            float left = getPaddingLeft() + i * slot + slot * 0.15f;
            canvas.drawRect(left, top, left + slot * 0.7f, getPaddingTop() + h, paint);
        }
    }
}
