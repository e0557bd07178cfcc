/*
 * Callback for the displayed cover's load in loadCovers. It keeps the bitmap as currentCover and
 * draws a blurred copy into the fragment's background albumArt view.
 */
package com.music.playerclassic.nowplaying;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;
import com.music.playerclassic.util.CoverImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BlurCoverListener extends SimpleImageLoadingListener {

    final ImageView coverView;
    final NowPlayingFragment owner;

    BlurCoverListener(NowPlayingFragment owner,ImageView currentImageView) {
        this.owner = owner;
        this.coverView = currentImageView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        owner.currentCover = loadedImage;

        CoverImageLoader.showBlurredCover(owner.getActivity(), owner.albumArt, loadedImage);

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        // A null currentCover, once a flip moves it beside the shown cover and a later flip brings
        // it back, makes notifyMetaChanged use CoverImageLoader.loadCover instead; meanwhile the
        // background shows the default blurred image.
        owner.currentCover = null;
        coverView.setImageResource(R.drawable.ic_lockscreen_album_default);

        owner.albumArt.setImageResource(R.drawable.img_cover_default_blur);


    }
}
