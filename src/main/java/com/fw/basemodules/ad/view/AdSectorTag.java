/*
 * Custom FrameLayout that inflates the ad tag layout and fills its tag image with a generated
 * quarter-disc bitmap in the ad tag colour; both constructors run the same setup.
 */
package com.fw.basemodules.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fw.basemodules.ResourceIds;
import com.fw.basemodules.DimenRes;
import com.fw.basemodules.IdRes;
import com.music.playerclassic.R;

public class AdSectorTag extends FrameLayout {
    public AdSectorTag(Context context) {
        super(context);

        initView();
    }

    public AdSectorTag(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.ad_sector_tag, null, false);

        ImageView adTagView = (ImageView) contentView.findViewById(IdRes.ad_tag_bg);

        // 生成角标的位图
        int r = getResources().getDimensionPixelSize(DimenRes.ad_tag_size);
        int color = getResources().getColor(ResourceIds.ad_tag_bg);
        // A rounded rect on a 2r square with corner radius r draws a full disc of the tag colour.
        Bitmap adTagArc = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(adTagArc);
        Paint paint = new Paint();
        paint.setColor(color);

        Rect rect = new Rect(0, 0, r * 2, r * 2);
        RectF rectF = new RectF(rect);

        float roundPx = r;
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps source pixels only where the bitmap is already drawn, so this pass cannot
        // grow the disc beyond its own outline.
        canvas.drawBitmap(adTagArc, rect, rect, paint);

        // Cropping the r×r square at (r, r) keeps the disc's lower-right quarter, with its right
        // angle at the top-left. For r = 12 px the bitmap is 24×24 and the tag is 12×12.
        Bitmap temp = Bitmap.createBitmap(adTagArc, r, r, r, r);
        adTagView.setImageBitmap(temp);
        addView(contentView);
    }

}
