/*
 * Receives image-loader callbacks for one cover ImageView: a successful load is passed on to
 * CoverImageLoader with the context and target view, while a failed load shows the blurred default
 * cover instead.
 */
package com.music.playerclassic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CoverLoadListener extends SimpleImageLoadingListener {
    final Context context;
    final ImageView imageView;

    CoverLoadListener(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    /**
     * Hands the loaded bitmap to CoverImageLoader for the cross-fade.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        CoverImageLoader.crossfadeBitmap(context, imageView, bitmap);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The failed URI and reason are ignored, so every failure gets the same placeholder.
        imageView.setImageResource(R.drawable.img_cover_default_blur);
    }
}
