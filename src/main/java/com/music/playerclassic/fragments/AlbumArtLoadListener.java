package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b_2;
import com.d.a.b.f.c_2;
import com.music.playerclassic.util.CoverImageLoader;

final class AlbumArtLoadListener extends c_2 {
    final PlaylistDetailFragment fragment;

    AlbumArtLoadListener(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This callback sets artLoaded and changes no image; albumArt keeps whatever it already shows.
     */
    public final void a(final String imageUri, final View view, final b_2 failReason) {
        this.fragment.artLoaded = true;
    }

    /**
     * Shows the loaded artist image in albumArt through the blurred-cover helper.
     */
    public final void a(final Bitmap loadedImage) {

        CoverImageLoader.showBlurredCover(this.fragment.getActivity(), this.fragment
                .albumArt, loadedImage);
    }
}
