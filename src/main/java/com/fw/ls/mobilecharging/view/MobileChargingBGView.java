package com.fw.ls.mobilecharging.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The charging screen's background: a wave that fills the view from the bottom up to the battery
 * level, its crests peak pixels high, moved along by setWaveOffset; over it the ChargingProgress,
 * when one is set.
 */
public class MobileChargingBGView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChargingProgress chargingProgress;
    private final Path wave = new Path();
    private int peak;
    private float level;
    private float offset;

    public MobileChargingBGView(Context context) {
        super(context);
    }

    public MobileChargingBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setChargingProgress(ChargingProgress progress) {
        this.chargingProgress = progress;
        invalidate();
    }

    /** The height of the wave's crests in pixels; 0 makes the surface flat. */
    public void setPeak(int peak) {
        this.peak = peak;
        invalidate();
    }

    public int getPeak() {
        return peak;
    }

    /** The filled part, from 0 to 1. */
    public void setLevel(float level) {
        this.level = Math.max(0, Math.min(1, level));
        invalidate();
    }

    public float getLevel() {
        return level;
    }

    /** Moves the wave along by a share (0 to 1) of its length. */
    public void setWaveOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float surface = h - h * level;
        wave.reset();
        wave.moveTo(0, h);
        float length = Math.max(1, w);
        for (int x = 0; x <= w; x += 8) {
            double angle = 2 * Math.PI * (x / length + offset);
            wave.lineTo(x, (float) (surface + peak * Math.sin(angle)));
        }
        wave.lineTo(w, h);
        wave.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x5522DD66);
        canvas.drawPath(wave, paint);
        if (chargingProgress != null) {
            chargingProgress.draw(canvas, w, h);
        }
    }
}
