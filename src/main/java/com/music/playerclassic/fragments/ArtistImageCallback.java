package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.d.a.b.e_2;
import com.d.a.b.f_2;
import com.music.playerclassic.R;
import com.music.playerclassic.lastfmapi.callbacks.ArtistInfoListener;
import com.music.playerclassic.lastfmapi.models.ArtistInfo;

final class ArtistImageCallback implements ArtistInfoListener {
    final ArtistDetailFragment fragment;
    ArtistImageCallback(ArtistDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onArtistInfoFound(final ArtistInfo response) {
        // Only the third image entry is used, and it needs a non-empty url.
        if (response != null && response.images != null
                && response.images.get(2) != null
                && !TextUtils.isEmpty(response.images.get(2).url)) {
            f_2 imageLoader = f_2.a();
            String url = response.images.get(2).url;
            ImageView imageView = fragment.coverImage;
            // Decodes as RGB_565 and shows img_artist_big_default in coverImage while loading.
            e_2 builder = new e_2();
            builder.h = true;
            builder.i = true;
            e_2 options = builder.a(Bitmap.Config.RGB_565);
            options.c = R.drawable.img_artist_big_default;
            imageLoader.a(url, imageView, options.a(), new ArtistImageLoadListener(this));
        } else {
            // Without a usable URL, only bgImage gets the default blurred image; coverImage keeps
            // its layout image.
            fragment.bgImage.setImageResource(R.drawable.img_cover_default_blur);
        }
    }
    @Override
    public final void onArtistInfoFailed() {
        fragment.bgImage.setImageResource(R.drawable.img_cover_default_blur);
    }
}
