/*
 * Receives the Last.fm artist info requested while binding an artist search row and loads an
 * artist image into that row's image view. A failure leaves the row as it was bound.
 */
package com.music.playerclassic.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.music.playerclassic.R;
import com.music.playerclassic.lastfmapi.callbacks.ArtistInfoListener;
import com.music.playerclassic.lastfmapi.models.ArtistInfo;

final class SearchArtistImageCallback implements ArtistInfoListener {
    final SearchAdapter adapter;
    final SearchViewHolder holder;
    SearchArtistImageCallback(SearchAdapter paramSearchAdapter, SearchViewHolder searchViewHolder) {
        this.adapter = paramSearchAdapter;
        this.holder = searchViewHolder;
    }

    @Override
    public final void onArtistInfoFound(ArtistInfo paramArtistInfo) {
        // Proceeds only when the info is non-null, the holder's placeholder view is non-null, and
        // there are at least two images. Index 1 is used, so a list with a single image shows
        // nothing.
        if ((paramArtistInfo != null) && (this.holder.placeholder != null)
                && (paramArtistInfo.images != null) && (paramArtistInfo.images.size() > 1)) {
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);
            optionsBuilder.showImageOnFail(R.drawable.ic_artist_default);
            optionsBuilder.resetViewBeforeLoading(true);
            optionsBuilder.displayer(new SimpleBitmapDisplayer());
            // Loads the image by URL with memory and disk caching, falling back to the default
            // artist icon on failure.
            ImageLoader.getInstance().displayImage(paramArtistInfo.images.get(1).url, holder.albumArt, optionsBuilder.build());
        }
    }

    @Override
    public final void onArtistInfoFailed() {
    }
}
