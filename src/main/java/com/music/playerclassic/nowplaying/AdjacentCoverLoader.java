package com.music.playerclassic.nowplaying;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;

/**
 * Loads the slot that was refilled after a flip. isNextCover picks which cached bitmap field to
 * fill, so a later flip can reuse it.
 */
final class AdjacentCoverLoader extends com.d.a.b.f.c_2{

    final boolean isNextCover;
    final ImageView imageView;
    final NowPlayingFragment owner;

    AdjacentCoverLoader(NowPlayingFragment owner,boolean isNextCover,ImageView imageView){
        this.owner = owner;
        this.isNextCover = isNextCover;
        this.imageView = imageView;
    }
    @Override
    public final void a(Bitmap loadedImage) {
        if(isNextCover){
            owner.nextCover = loadedImage;
        }else {
            owner.previousCover = loadedImage;
        }

    }

    @Override
    public final void a(String imageUri, View view, com.d.a.b.a.b_2 failReason)  {
        // Clearing the cache makes the next flip load the cover again instead of showing a stale
        // bitmap.
        if(isNextCover){
            owner.nextCover = null;
        }else {
            owner.previousCover = null;
        }

        imageView.setImageResource(R.drawable.ic_lockscreen_album_default);

    }
}
