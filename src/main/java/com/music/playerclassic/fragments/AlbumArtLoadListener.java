/*
 * Receives the result of the artist-art load started by PlaylistDetailFragment. A failed load only
 * sets the fragment's artLoaded flag. A successful load passes the activity, the fragment's
 * albumArt view and the loaded bitmap to CoverImageLoader.showBlurredCover.
 */
package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.music.playerclassic.util.CoverImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AlbumArtLoadListener extends SimpleImageLoadingListener {
    final PlaylistDetailFragment fragment;

    AlbumArtLoadListener(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        this.fragment.artLoaded = true;
    }

    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {

        CoverImageLoader.showBlurredCover(this.fragment.getActivity(), this.fragment
                .albumArt, loadedImage);
    }
}
