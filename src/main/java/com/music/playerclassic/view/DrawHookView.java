/*
 * Draws an animated check mark: a circular outline sweeps round first, then the two strokes of the
 * tick grow inside it. Each onDraw advances the public progress fields and schedules another draw
 * 1 ms later until the second stroke reaches its end, then calls the DrawHookListener. Stroke
 * widths and the joint overlap come from dimension resources loaded in every constructor. Because
 * the progress fields are public and never reset here, setting them back to 0 and invalidating
 * replays the animation.
 */
package com.music.playerclassic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.music.playerclassic.R;

public class DrawHookView extends View {

    private int circleStrokeWidth;
    private int hookStrokeWidth;
    private int lineOffset = 0;
    private DrawHookListener hookListener;

    public int sweepProgress=0;
    public float firstSegmentX=0,firstSegmentY=0,secondSegmentX=0,secondSegmentY=0;
    public DrawHookView(Context context) {
        super(context);
        loadDimensions();
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDimensions();
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDimensions();
    }
    public void setDrawHookListener(DrawHookListener listener)
    {
        this.hookListener = listener;
    }
    private void loadDimensions()
    {
        circleStrokeWidth = this.getResources().getDimensionPixelSize(R.dimen.cirle_stroke_width);
        hookStrokeWidth = this.getResources().getDimensionPixelSize(R.dimen.hook_stroke_width);
        lineOffset = this.getResources().getDimensionPixelSize(R.dimen.lineOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any exception in a frame is caught and ignored. It also skips postInvalidateDelayed, so
        // no further frame is scheduled.
        try {
            sweepProgress += 4;
            Paint paint = new Paint();
            paint.setColor(this.getResources().getColor(R.color.white));
            paint.setStrokeWidth(circleStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);

            Paint tickMarkPaint = new Paint();
            tickMarkPaint.setColor(this.getResources().getColor(R.color.white));
            tickMarkPaint.setStrokeWidth(hookStrokeWidth);
            tickMarkPaint.setStyle(Paint.Style.STROKE);
            tickMarkPaint.setAntiAlias(true);

            // The circle is centred at (width/2, width/2) with radius offset + 1. The tick starts
            // at (width/4, width/2).
            float up = getWidth() / 2.0F;

            float right = getWidth() / 4.0F;
            float bottom = getWidth() / 2.0F;
            float offset = getWidth() / 2.0F - circleStrokeWidth;

            // sweepProgress grows by 4 per frame, and the sweep uses integer maths: 4 gives
            // -1440/100 = -14 degrees. 100, reached on the 25th frame, gives a full -360 circle
            // drawn from 235 degrees.
            canvas.drawArc(new RectF(up - offset - 1, up - offset - 1, up + offset + 1, up + offset + 1), 235, (sweepProgress) * -360 / 100, false, paint);

            // Once the circle is complete, grow the two strokes of the check mark step by step.
            if (sweepProgress >= 100) {
                // Take width 200 and circle stroke 4: offset is 96, the start x is 50, and the
                // first stroke ends near x 86.4. It gets there in steps of 7.28 in x and 8.736 in
                // y, about five frames.
                if ((right + firstSegmentX) < ((9 * (offset)) / 10)) {
                    float step = (((9 * (offset)) / 10) - right) / 5;
                    firstSegmentX += step;
                    firstSegmentY += step * 1.2F;
                }
                canvas.drawLine(right, bottom, right + firstSegmentX, bottom + firstSegmentY, tickMarkPaint);
                if ((right + firstSegmentX >= ((9 * (offset)) / 10)) && (right + firstSegmentX + secondSegmentX) <= (3 * (offset) / 2)) {
                    // With the same numbers, the second stroke moves right and up (y decreases) in
                    // steps of 11.52 until the summed x passes 144.
                    float step = ((3 * (offset) / 2) - (9 * (offset)) / 10) / 5;
                    secondSegmentX += step;
                    secondSegmentY -= step * 1.2F;
                }
                // Starts lineOffset pixels left of the first stroke's end, so the two strokes
                // overlap at the joint.
                canvas.drawLine(right + firstSegmentX - lineOffset, bottom + firstSegmentY, right + firstSegmentX + secondSegmentX, bottom + firstSegmentY + secondSegmentY, tickMarkPaint);
            }

            // Once the end is passed, no further frame is scheduled, and the listener fires on
            // this draw and on any later one.
            if (right + firstSegmentX + secondSegmentX <= (3 * (offset) / 2))
                postInvalidateDelayed(1);
            else {
                if (hookListener != null) {
                    this.hookListener.onHookDrawn();
                }
            }
        }catch(Exception ex ) {

        }
    }

    public interface DrawHookListener{
        public void onHookDrawn();
    }
}
