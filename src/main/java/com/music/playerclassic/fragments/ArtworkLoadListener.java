package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.music.playerclassic.util.CoverImageLoader;

final class ArtworkLoadListener extends com.d.a.b.f.c_2 {
    final AlbumDetailFragment fragment;

    ArtworkLoadListener(AlbumDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(String imageUri, View view, com.d.a.b.a.b_2 reason) {
        AlbumDetailFragment.access$2900(this.fragment);
    }

    @Override
    public final void a(Bitmap bitmap) {
        CoverImageLoader.showBlurredCover(this.fragment.getActivity(), this.fragment.albumArt, bitmap);
    }
}
