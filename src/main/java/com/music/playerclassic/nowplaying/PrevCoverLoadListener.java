/*
 * Listener that loadCovers attaches to the flipper child before the displayed one, which receives
 * the next track's cover. A loaded bitmap is kept as nextCover, so a forward flip in
 * notifyMetaChanged can blur it without reloading.
 */
package com.music.playerclassic.nowplaying;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PrevCoverLoadListener extends SimpleImageLoadingListener{
    final ImageView coverView;
    final NowPlayingFragment owner;

    PrevCoverLoadListener(ImageView finalPrevImageView1, NowPlayingFragment owner){
        this.coverView = finalPrevImageView1;
        this.owner = owner;
    }
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.nextCover = loadedImage;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure nextCover is cleared, so that flip falls back to CoverImageLoader.loadCover,
        // and the slot shows the default album image.
        owner.nextCover = null;
        coverView.setImageResource(R.drawable.ic_lockscreen_album_default);
    }
}
