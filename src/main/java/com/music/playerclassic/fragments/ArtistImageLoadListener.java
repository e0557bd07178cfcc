package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b_2;
import com.d.a.b.f.c_2;
import com.music.playerclassic.R;
import com.music.playerclassic.util.CoverImageLoader;

final class ArtistImageLoadListener extends c_2 {
    final ArtistImageCallback callback;
    ArtistImageLoadListener(ArtistImageCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void a(final Bitmap loadedImage) {
        callback.fragment.imageLoaded = true;
        CoverImageLoader.showBlurredCover(callback.fragment.getActivity(), callback.fragment.bgImage, loadedImage);
    }
    @Override
    public final void a(final String imageUri, final View view, final b_2 failReason) {
        super.a(imageUri, view, failReason);
        callback.fragment.bgImage.setImageResource(R.drawable.img_cover_default_blur);
    }
}
