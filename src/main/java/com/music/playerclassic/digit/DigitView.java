package com.music.playerclassic.digit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.music.playerclassic.digit.model.DigitFrames;

/**
 * Draws one digit of the now-playing clock as a stroked path. The path points (see
 * BasePathShape) are in a unit box and are scaled to the view's size; animating FRAMES with a
 * DigitFrameEvaluator morphs one digit into another.
 */
public class DigitView extends View {

    public static final Property<DigitView, float[][]> FRAMES =
            new Property<DigitView, float[][]>(float[][].class, "frames") {
                @Override
                public float[][] get(DigitView view) {
                    return view.getFrames();
                }

                @Override
                public void set(DigitView view, float[][] frames) {
                    view.setFrames(frames);
                }
            };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float[][] frames = DigitFrames.getFrames(0);

    public DigitView(Context context) {
        this(context, null);
    }

    public DigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public float[][] getFrames() {
        return frames;
    }

    public void setFrames(float[][] frames) {
        this.frames = frames;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        if (frames == null || frames.length == 0 || width <= 0 || height <= 0) {
            return;
        }
        paint.setStrokeWidth(Math.max(1f, width / 10f));
        path.reset();
        path.moveTo(left + frames[0][0] * width, top + frames[0][1] * height);
        for (int i = 1; i + 2 < frames.length; i += 3) {
            path.cubicTo(left + frames[i][0] * width, top + frames[i][1] * height,
                    left + frames[i + 1][0] * width, top + frames[i + 1][1] * height,
                    left + frames[i + 2][0] * width, top + frames[i + 2][1] * height);
        }
        canvas.drawPath(path, paint);
    }
}
