package com.music.playerclassic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.music.playerclassic.model.BalloonItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The balloons "egg" over the main screen: while adding runs ({@link #addRunnable}, every 300 ms),
 * balloons rise from the bottom edge along one of three slopes ({@link #drawRunnable}). A tap on a
 * balloon confirms to the listener; the show's end ({@link #finishRunnable}) reports a cancel.
 * The view hides itself once the last balloon has left the screen.
 */
public class BalloonsView extends View {
    private static final int[] COLORS = {0xffe53935, 0xff1e88e5, 0xfffdd835};

    public final Handler handler = new Handler();
    public final List<BalloonItem> balloonList = new ArrayList<>();
    public boolean showing;
    /** 0, 1 or 2: picks the balloons' colour. */
    public int balloonType;
    DownloadActionListener listener;
    private int balloonWidth;
    private int balloonHeight;
    private boolean adding;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public final Runnable addRunnable = new BalloonTickRunnable(this);
    public final Runnable drawRunnable = new BalloonPositionRunnable(this);
    public final Runnable stopAddRunnable = new Runnable() {
        @Override
        public void run() {
            adding = false;
            handler.removeCallbacks(addRunnable);
        }
    };
    public final Runnable finishRunnable = new BalloonsFinishRunnable(this);

    public BalloonsView(Context context) {
        this(context, null);
    }

    public BalloonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        balloonWidth = toPixels(62);
        balloonHeight = toPixels(69);
    }

    public void setActionListener(DownloadActionListener listener) {
        this.listener = listener;
    }

    public void setBalloonSize(int width, int height) {
        this.balloonWidth = width;
        this.balloonHeight = height;
    }

    public int toPixels(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the view and starts adding and moving balloons; with false, only shows it. */
    public void start(boolean animate) {
        setVisibility(VISIBLE);
        showing = true;
        if (animate) {
            handler.post(addRunnable);
            handler.post(drawRunnable);
        }
    }

    /** Stops the show and hides the view; with true, the listener hears a cancel. */
    public void hide(boolean notify) {
        handler.removeCallbacks(addRunnable);
        handler.removeCallbacks(drawRunnable);
        handler.removeCallbacks(stopAddRunnable);
        handler.removeCallbacks(finishRunnable);
        synchronized (balloonList) {
            balloonList.clear();
        }
        adding = false;
        showing = false;
        setVisibility(GONE);
        if (notify && listener != null) {
            listener.onCancel();
        }
    }

    /** Adds a balloon at a random place just below the bottom edge. */
    void addBalloon() {
        adding = true;
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        int room = Math.max(1, getWidth() - balloonWidth);
        synchronized (balloonList) {
            balloonList.add(new BalloonItem(random.nextInt(room), getHeight(), COLORS[balloonType % COLORS.length]));
        }
        handler.removeCallbacks(drawRunnable);
        handler.post(drawRunnable);
    }

    void setBallonPostionByHighSlope(BalloonItem item) {
        move(item, 0.5f, 4f);
    }

    void setBallonPostionByMiddleSlope(BalloonItem item) {
        move(item, 1f, 3f);
    }

    void setBallonPostionBySlowSlope(BalloonItem item) {
        move(item, -1f, 2f);
    }

    private void move(BalloonItem item, float dx, float dy) {
        float density = getResources().getDisplayMetrics().density;
        item.x += dx * density;
        item.y -= dy * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (balloonList) {
            Iterator<BalloonItem> it = balloonList.iterator();
            while (it.hasNext()) {
                BalloonItem item = it.next();
                if (item.y + balloonHeight < 0) {
                    it.remove();
                    continue;
                }
                paint.setColor(item.color);
                rect.set(item.x, item.y, item.x + balloonWidth, item.y + balloonHeight * 0.8f);
                canvas.drawOval(rect, paint);
                paint.setStrokeWidth(2f);
                float cx = item.x + balloonWidth / 2f;
                canvas.drawLine(cx, rect.bottom, cx, item.y + balloonHeight, paint);
            }
            if (balloonList.isEmpty() && !adding && showing) {
                showing = false;
                setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            synchronized (balloonList) {
                for (BalloonItem item : balloonList) {
                    if (event.getX() >= item.x && event.getX() <= item.x + balloonWidth
                            && event.getY() >= item.y && event.getY() <= item.y + balloonHeight) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }
}
