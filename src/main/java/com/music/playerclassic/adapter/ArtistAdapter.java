/*
 * Lists artists with their song count, an image fetched through the Last.fm API and a now-playing
 * visualizer, and supplies first-letter section text for fast scrolling. Image URLs found by
 * ArtistImageCallback are kept in artImageCache keyed by artist name, so rebinding a cached artist
 * loads the URL directly without a new request. Each row's popup button opens an
 * ArtistMenuListener, whose action listeners read activity, artists and fragment from this
 * adapter.
 */
package com.music.playerclassic.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.ArtistListFragment;
import com.music.playerclassic.lastfmapi.LastFmApi;
import com.music.playerclassic.lastfmapi.models.ArtistInfoRequest;
import com.music.playerclassic.models.Artist;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.FastScrollIndexer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.HashMap;
import java.util.List;

/**
 * Artist adapter.
 *
 */
public final class ArtistAdapter extends RecyclerView.Adapter implements
        FastScrollIndexer {

    AppCompatActivity activity;
    public List<Artist> artists;
    /**
     * Maps artist name to image URL; only ArtistImageCallback writes to it, and nothing here
     * removes entries.
     */
    HashMap<String, String> artImageCache = new HashMap<String, String>();
    ArtistListFragment fragment;

    public ArtistAdapter(ArtistListFragment fragment, List<Artist> artists) {
        this.artists = artists;
        this.activity = (AppCompatActivity) fragment.getActivity();
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return artists != null ? artists.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
        if (position < artists.size()) {
            Artist artist = artists.get(position);
            String artistName = artist.name;
            artistViewHolder.titleView.setText(artistName);
            artistViewHolder.artistView.setText(TimeUtils.formatQuantity(activity, R.plurals.Nsongs, artist.songCount));
            // The position tag lets ArtistImageCallback discard a result when this recycled view
            // has since been bound to another row.
            artistViewHolder.albumArtView.setTag(position);
            // An artist named "<unknown>", in any letter case, gets the default drawable and no
            // lookup.
            if (artistName != null && artistName.equalsIgnoreCase("<unknown>")) {
                artistViewHolder.albumArtView.setImageResource(R.drawable.ic_artist_default);
            } else if (artImageCache.containsKey(artist.name)) {
                loadArtistImage(artImageCache.get(artist.name), artistViewHolder.albumArtView);
            } else {
                // Cancels any image load still pending for this view from an earlier binding, so
                // it cannot overwrite the placeholder or the image about to be requested.
                ImageLoader.getInstance().cancelDisplayTask(artistViewHolder.albumArtView);
                artistViewHolder.albumArtView.setImageResource(R.drawable.ic_artist_default);
                LastFmApi.getInstance(activity).getArtistInfo(new ArtistInfoRequest(artist.name),
                        new ArtistImageCallback(this, artistViewHolder, position, artist));
            }
            if(TimeUtils.isAtLeastLollipop()){
                // Each row gets a unique shared-element name, and ArtistViewHolder builds the same
                // string when it opens the artist screen.
                artistViewHolder.albumArtView.setTransitionName("transition_artist_art" + position);
            }
            artistViewHolder.popupMenuView.setOnClickListener(new ArtistMenuListener(this, position));
            if (MusicPlayer.getCurrentArtistId() == artist.id && MusicPlayer.isPlaying()) {
                artistViewHolder.visualizerView.setVisibility(View.VISIBLE);
                artistViewHolder.visualizerView.setColor(activity.getResources().getColor(R.color.colorAccent));
            } else {
                artistViewHolder.visualizerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        return new ArtistViewHolder(this, inflated);
    }

    @Override
    public final String getSectionText(int position) {
        // Uses the name's first character unchanged; unlike SelectableSongAdapter, digits are not
        // grouped under "#".
        return artists != null && artists.size() != 0 ? Character.toString(artists.get(position).name.charAt(0)) : "";
    }

    /**
     * Shared with ArtistImageCallback. The default artist drawable is shown while loading, for an
     * empty URL and on failure, and results are cached both in memory and on disk.
     */
    static void loadArtistImage(String url, ImageView view) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.showImageForEmptyUri(R.drawable.ic_artist_default);
        options.showImageOnLoading(R.drawable.ic_artist_default);
        options.showImageOnFail(R.drawable.ic_artist_default);
        options.resetViewBeforeLoading(true);
        options.displayer(new SimpleBitmapDisplayer());
        imageLoader.displayImage(url, view, options.build());
    }
}
