/*
 * Receives the result of loading an album's cover image for AlbumDetailFragment and fills that
 * fragment's albumArt view. A failed load sets a fixed blurred placeholder, and a finished load
 * hands the bitmap to CoverImageLoader.showBlurredCover.
 */
package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.util.CoverImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ArtworkLoadListener extends SimpleImageLoadingListener {
    final AlbumDetailFragment fragment;

    ArtworkLoadListener(AlbumDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
        // Without the album's art the background gets the default blurred image.
        this.fragment.albumArt.setImageResource(R.drawable.img_cover_default_blur);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The view the loader passes in is ignored; the result always goes to the fragment's
        // albumArt, which must already exist when the load ends.
        CoverImageLoader.showBlurredCover(this.fragment.getActivity(), this.fragment.albumArt, bitmap);
    }
}
