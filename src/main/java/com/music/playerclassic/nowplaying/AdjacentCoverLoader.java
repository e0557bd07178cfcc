/*
 * Receives the one neighbour cover that notifyMetaChanged reloads after a flip. isNextCover is the
 * flip direction: after a forward flip the bitmap becomes nextCover, and after a backward flip it
 * becomes previousCover, so the next flip the same way can reuse it.
 */
package com.music.playerclassic.nowplaying;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AdjacentCoverLoader extends SimpleImageLoadingListener{

    final boolean isNextCover;
    final ImageView imageView;
    final NowPlayingFragment owner;

    AdjacentCoverLoader(NowPlayingFragment owner,boolean isNextCover,ImageView imageView){
        this.owner = owner;
        this.isNextCover = isNextCover;
        this.imageView = imageView;
    }
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(isNextCover){
            owner.nextCover = loadedImage;
        }else {
            owner.previousCover = loadedImage;
        }

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)  {
        // On failure the cached bitmap is cleared, so a later flip to that slot falls back to
        // CoverImageLoader.loadCover, and the slot shows the default album image.
        if(isNextCover){
            owner.nextCover = null;
        }else {
            owner.previousCover = null;
        }

        imageView.setImageResource(R.drawable.ic_lockscreen_album_default);

    }
}
