package com.fw.ls.mobilecharging.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.fw.ls.mobilecharging.battery.BatteryState;
import com.fw.ls.mobilecharging.battery.ChargePhase;

/**
 * Draws the charging progress on the view that holds it: a ring whose arc is the battery level,
 * and below it a bar of three parts for the phases speed, continuous and trickle, lit up to the
 * current one (none while unplugged).
 */
public class ChargingProgress {
    private final float circleStrokeWidth;
    private final float progressRadius;
    private final float progLineWidth;
    private final float marginBottom;
    private final float lineGap;
    private final Paint paint;
    private final RectF oval = new RectF();

    float level;
    ChargePhase phase;
    boolean unplugged;

    /**
     * @param circleStrokeWidth the ring's stroke
     * @param progressRadius the ring's radius
     * @param progLineWidth the thickness of the phase bar
     * @param marginBottom the space under the phase bar
     * @param lineToProg the gap between the ring and the bar, and between the bar's parts
     */
    public ChargingProgress(Context context, float circleStrokeWidth, float progressRadius, float progLineWidth,
                            float marginBottom, float lineToProg, Paint paint) {
        this.circleStrokeWidth = circleStrokeWidth;
        this.progressRadius = progressRadius;
        this.progLineWidth = progLineWidth;
        this.marginBottom = marginBottom;
        this.lineGap = lineToProg;
        this.paint = paint;
    }

    /** Takes the level and phase of state and redraws target, the view that draws this. */
    public void update(View target, BatteryState state) {
        level = state.percent;
        phase = state.phase;
        unplugged = state.unplugged || !state.charging;
        if (target != null) {
            target.invalidate();
        }
    }

    /** The phase bar's part lit last: 0 speed, 1 continuous, 2 trickle; -1 for none. */
    int litPhase() {
        if (unplugged || phase == null) {
            return -1;
        }
        switch (phase) {
            case Speed:
                return 0;
            case Continuous:
                return 1;
            default:
                return 2;
        }
    }

    public void draw(Canvas canvas, int width, int height) {
        float cx = width / 2f;
        float barY = height - marginBottom - progLineWidth / 2f;
        float cy = barY - progLineWidth / 2f - lineGap * 4 - progressRadius - circleStrokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleStrokeWidth);
        paint.setColor(0x44FFFFFF);
        canvas.drawCircle(cx, cy, progressRadius, paint);
        paint.setColor(0xFFFFFFFF);
        oval.set(cx - progressRadius, cy - progressRadius, cx + progressRadius, cy + progressRadius);
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(1, level)), false, paint);

        paint.setStrokeWidth(progLineWidth);
        float part = (2 * progressRadius - 2 * lineGap) / 3;
        int lit = litPhase();
        for (int i = 0; i < 3; i++) {
            float left = cx - progressRadius + i * (part + lineGap);
            paint.setColor(i <= lit ? 0xFFFFFFFF : 0x44FFFFFF);
            canvas.drawLine(left, barY, left + part, barY, paint);
        }
    }
}
