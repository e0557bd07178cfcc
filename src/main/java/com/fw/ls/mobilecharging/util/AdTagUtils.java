package com.fw.ls.mobilecharging.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Sizes and marks of the ads that the screens show.
 */
public final class AdTagUtils {

    /**
     * The height in pixels of a standard ad banner (50dp) on this screen, which the screens
     * keep free for it.
     */
    public static int getAdsBannerHeight(Context context) {
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The background of the "Ad" tag in a card's corner: a size by size bitmap whose top-left
     * half is a triangle in the given colour (sampled from what lies behind the card), the rest
     * transparent.
     */
    public static Bitmap createAdTagBitmap(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(size, 0);
        path.lineTo(0, size);
        path.close();
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    /** dp to whole pixels on this screen, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
