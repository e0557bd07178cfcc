package com.music.playerclassic.nowplaying;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.music.playerclassic.R;

/**
 * Used for the slot after the current one, which holds the previous track's cover, so it fills
 * previousCover.
 */
final class NextCoverLoadListener extends com.d.a.b.f.c_2 {
    final ImageView coverView;
    final NowPlayingFragment owner;

    NextCoverLoadListener(ImageView finalImageView,NowPlayingFragment owner){

        this.coverView = finalImageView;
        this.owner = owner;
    }
    @Override
    public final void a(Bitmap loadedImage) {
        owner.previousCover = loadedImage;

    }

    @Override
    public final void a(String imageUri, View view, com.d.a.b.a.b_2 failReason) {
        // On failure the slot shows default art, and the cache is cleared so a flip reloads the
        // cover.
        owner.previousCover = null;
        coverView.setImageResource(R.drawable.ic_lockscreen_album_default);
    }
}
