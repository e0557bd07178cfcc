/*
 * Receives the Last.fm artist info requested by ArtistDetailFragment. When the third image entry
 * has a URL, it loads that image into the cover with Universal Image Loader, and
 * ArtistImageLoadListener then blurs the loaded bitmap into the background; in every other case,
 * and when the request fails, the background gets the default blurred cover.
 */
package com.music.playerclassic.fragments;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
        // Only the entry at index 2 is used; fewer than three images, a null entry or an empty URL
        // sets the default background and leaves coverImage as it is.
        if (response != null && response.images != null
                && response.images.size() > 2
                && response.images.get(2) != null
                && !TextUtils.isEmpty(response.images.get(2).url)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            String url = response.images.get(2).url;
            ImageView imageView = fragment.coverImage;
            // Decodes as RGB_565 and shows img_artist_big_default in coverImage if the load fails.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // Cached in memory and on disk, so reopening the same artist can reuse the image.
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            DisplayImageOptions.Builder options = builder.bitmapConfig(Bitmap.Config.RGB_565);
            options.showImageOnFail(R.drawable.img_artist_big_default);
            // The listener is given this callback so it can reach the fragment's bgImage and
            // imageLoaded.
            imageLoader.displayImage(url, imageView, options.build(), new ArtistImageLoadListener(this));
        } else {
            fragment.bgImage.setImageResource(R.drawable.img_cover_default_blur);
        }
    }
    @Override
    public final void onArtistInfoFailed() {
        fragment.bgImage.setImageResource(R.drawable.img_cover_default_blur);
    }
}
