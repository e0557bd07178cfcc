/*
 * Receives the Last.fm artist lookup started in ArtistAdapter.onBindViewHolder. When the result
 * has a fifth image, it caches that URL by artist name and displays it, using the holder, position
 * and artist captured when the request was made.
 */
package com.music.playerclassic.adapter;

import com.music.playerclassic.lastfmapi.callbacks.ArtistInfoListener;
import com.music.playerclassic.lastfmapi.models.ArtistInfo;
import com.music.playerclassic.models.Artist;

final class ArtistImageCallback implements ArtistInfoListener {
    final ArtistAdapter adapter;
    final ArtistViewHolder holder;
    final int position;
    final Artist artist;

    ArtistImageCallback(ArtistAdapter adapter, ArtistViewHolder holder, int position, Artist artist) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.artist = artist;
    }

    @Override
    public final void onArtistInfoFound(ArtistInfo artistInfo) {
        if (holder.albumArtView.getTag() != null) {
            int tag = (int) holder.albumArtView.getTag();
            // The image is applied only while the view's tag still equals the requested position;
            // otherwise the holder now shows another artist.
            if (artistInfo != null && artistInfo.images != null && artistInfo.images.size() >= 5 && artistInfo.images.get(4) != null && tag == position) {
                adapter.artImageCache.put(artist.name, artistInfo.images.get(4).url);
                ArtistAdapter.loadArtistImage(artistInfo.images.get(4).url, holder.albumArtView);
            }
        }
    }

    @Override
    public final void onArtistInfoFailed() { }
}
