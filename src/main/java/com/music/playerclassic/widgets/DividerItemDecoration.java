package com.music.playerclassic.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel line under each row of a vertical list, indented on the left by the given padding.
 * The detail screens' variant (the constructor with the extra byte) draws none under their header
 * row, the first of the adapter.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int padding;
    private final boolean skipHeader;

    public DividerItemDecoration(Context context, int padding) {
        this(context, padding, false);
    }

    public DividerItemDecoration(Context context, int padding, byte detail) {
        this(context, padding, true);
    }

    private DividerItemDecoration(Context context, int padding, boolean skipHeader) {
        this.padding = padding;
        this.skipHeader = skipHeader;
        paint.setColor(0x1f000000);
        paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density / 2f));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skipHeader && parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            float y = child.getBottom() + child.getTranslationY();
            canvas.drawLine(left, y, right, y, paint);
        }
    }
}
