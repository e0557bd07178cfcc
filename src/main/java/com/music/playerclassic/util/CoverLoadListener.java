package com.music.playerclassic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;

final class CoverLoadListener extends com.d.a.b.f.c_2 {
    final Context context;
    final ImageView imageView;

    CoverLoadListener(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    /**
     * Hands the loaded bitmap to CoverImageUtils for the cross-fade.
     */
    @Override
    public final void a(Bitmap bitmap) {
        CoverImageUtils.crossfadeBitmap(context, imageView, bitmap);
    }

    /**
     * On a load failure, the blurred default cover is shown.
     */
    @Override
    public final void a(String imageUri, View view, com.d.a.b.a.b_2 failReason) {
        imageView.setImageResource(R.drawable.img_cover_default_blur);
    }
}
