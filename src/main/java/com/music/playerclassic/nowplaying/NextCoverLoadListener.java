/*
 * Listener that loadCovers attaches to the flipper child after the displayed one, which receives
 * the previous track's cover. A loaded bitmap is kept as previousCover, so a backward flip in
 * notifyMetaChanged can blur it without reloading.
 */
package com.music.playerclassic.nowplaying;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class NextCoverLoadListener extends SimpleImageLoadingListener {
    final ImageView coverView;
    final NowPlayingFragment owner;

    NextCoverLoadListener(ImageView finalImageView,NowPlayingFragment owner){

        this.coverView = finalImageView;
        this.owner = owner;
    }
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.previousCover = loadedImage;

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure previousCover is cleared, so that flip falls back to
        // CoverImageLoader.loadCover, and the slot shows the default album image.
        owner.previousCover = null;
        coverView.setImageResource(R.drawable.ic_lockscreen_album_default);
    }
}
