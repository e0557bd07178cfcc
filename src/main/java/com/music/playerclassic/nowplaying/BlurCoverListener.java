package com.music.playerclassic.nowplaying;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;
import com.music.playerclassic.util.CoverImageLoader;

/**
 * Result of loading the current cover. On success it caches the bitmap for later flips and shows
 * it blurred as the background. On failure it shows default art in both the slot and the
 * background.
 */
final class BlurCoverListener extends com.d.a.b.f.c_2 {

    final ImageView coverView;
    final NowPlayingFragment owner;

    BlurCoverListener(NowPlayingFragment owner,ImageView currentImageView) {
        this.owner = owner;
        this.coverView = currentImageView;
    }

    @Override
    public final void a(Bitmap loadedImage) {

        owner.currentCover = loadedImage;

        CoverImageLoader.showBlurredCover(owner.getActivity(), owner.albumArt, loadedImage);

    }

    @Override
    public final void a(String imageUri, View view, com.d.a.b.a.b_2 failReason) {

        owner.currentCover = null;
        coverView.setImageResource(R.drawable.ic_lockscreen_album_default);

        owner.albumArt.setImageResource(R.drawable.img_cover_default_blur);


    }
}
