package com.music.playerclassic.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button that shows a pause sign while {@link #played} (the music plays) and a play sign
 * otherwise; {@link #animatePlayPause()} morphs from one to the other after {@link #setPlayed}.
 */
public class PlayPauseButton extends View {
    public boolean played;
    /** 0 shows the play sign, 1 the pause sign. */
    private float progress;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlayPauseButton(Context context) {
        this(context, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xffe91e63);
        signPaint.setColor(0xffffffff);
        setClickable(true);
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    /** Morphs the sign to the state last set with {@link #setPlayed}. */
    public void animatePlayPause() {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, played ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float r = Math.min(w, h) / 2f;
        float cx = w / 2f, cy = h / 2f;
        canvas.drawCircle(cx, cy, r, circlePaint);
        float s = r * 0.45f;
        // Left half: from the play triangle's left part to the left pause bar.
        float barW = s * 0.6f;
        path.reset();
        float l = cx - s * 0.8f;
        path.moveTo(l, cy - s);
        path.lineTo(l + lerp(s * 0.8f, barW, progress), cy - lerp(s * 0.5f, s, progress));
        path.lineTo(l + lerp(s * 0.8f, barW, progress), cy + lerp(s * 0.5f, s, progress));
        path.lineTo(l, cy + s);
        path.close();
        // Right half: from the triangle's tip to the right pause bar.
        float rl = lerp(cx, cx + s * 0.8f - barW, progress);
        path.moveTo(rl, cy - lerp(s * 0.5f, s, progress));
        path.lineTo(lerp(cx + s * 0.8f, cx + s * 0.8f, progress), cy - lerp(0f, s, progress));
        path.lineTo(lerp(cx + s * 0.8f, cx + s * 0.8f, progress), cy + lerp(0f, s, progress));
        path.lineTo(rl, cy + lerp(s * 0.5f, s, progress));
        path.close();
        canvas.drawPath(path, signPaint);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
