/*
 * Follows the cover load started by ArtistImageCallback. On success it marks the fragment's image
 * as loaded and draws a blurred copy of the bitmap into bgImage through CoverImageLoader; on
 * failure it sets the default blurred background, while showImageOnFail handles the cover itself.
 */
package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.util.CoverImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ArtistImageLoadListener extends SimpleImageLoadingListener {
    final ArtistImageCallback callback;
    ArtistImageLoadListener(ArtistImageCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // Set before the blur step, on the fragment reached through the callback.
        callback.fragment.imageLoaded = true;
        CoverImageLoader.showBlurredCover(callback.fragment.getActivity(), callback.fragment.bgImage, loadedImage);
    }
    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        callback.fragment.bgImage.setImageResource(R.drawable.img_cover_default_blur);
    }
}
