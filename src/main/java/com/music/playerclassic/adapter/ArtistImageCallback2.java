package com.music.playerclassic.adapter;

import com.d.a.b.e_2;
import com.d.a.b.f_2;
import com.music.playerclassic.R;
import com.music.playerclassic.lastfmapi.callbacks.ArtistInfoCallback;
import com.music.playerclassic.lastfmapi.models.ArtistInfo;

/**
 * Loads an artist image into the holder it was created for, once the artist info arrives.
 */
final class ArtistImageCallback2 implements ArtistInfoCallback {
    final SearchAdapter adapter;
    final SearchViewHolder holder;
    ArtistImageCallback2(SearchAdapter paramSearchAdapter, SearchViewHolder searchViewHolder) {
        this.adapter = paramSearchAdapter;
        this.holder = searchViewHolder;
    }

    @Override
    public final void onArtistInfo(ArtistInfo paramArtistInfo) {
        if ((paramArtistInfo != null) && (this.holder.placeholder != null)) {
            e_2 optionsBuilder = new e_2();
            optionsBuilder.h = true;
            optionsBuilder.i = true;
            optionsBuilder.c = R.drawable.ic_artist_default;
            optionsBuilder.g = true;
            optionsBuilder.q = new com.d.a.b.c.b_2();
            // Uses the second image entry, so the info must carry at least two images.
            f_2.a().a(paramArtistInfo.images.get(1).url, holder.albumArt, optionsBuilder.a());
        }
    }

    /**
     * On failure the row keeps whatever image it already shows.
     */
    @Override
    public final void onArtistInfoFailed() {
    }
}
