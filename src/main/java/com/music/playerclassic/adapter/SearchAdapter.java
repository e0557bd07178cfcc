/*
 * Shows mixed search results in one list, reading each item's type from the element itself: songs,
 * albums, artists, and plain strings used as section headers. getItemViewType maps these classes
 * to codes 0, 1, 2 and 10, and onCreateViewHolder and SearchViewHolder choose layouts and views
 * from the same codes, so all three must change together. Song rows get an overflow menu; album
 * and artist rows hide it. Artist images come from an asynchronous Last.fm lookup. The public
 * songs list is read by the menu listeners, and the delete flow removes items from it.
 */
package com.music.playerclassic.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.lastfmapi.LastFmApi;
import com.music.playerclassic.lastfmapi.models.ArtistInfoRequest;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.models.Artist;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.TimeUtils;

import java.util.Collections;
import java.util.List;

public final class SearchAdapter extends RecyclerView.Adapter {

    /**
     * Raw list so it can hold several element types. It starts as the empty immutable list, so the
     * item count is zero before results are assigned.
     */
    public List songs = Collections.emptyList();
    Activity activity;
    AlbumFragment fragment;

    public SearchAdapter(Activity mAppCompatActivity, AlbumFragment fragment) {
        this.activity = mAppCompatActivity;
        this.fragment = fragment;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
                break;
            // Code 10 is the section-header string. Code 3, for unknown elements, falls to the
            // default song layout.
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_section_header, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
                break;
        }
        // The view type is passed on so the holder looks up only the views its layout contains.
        return new SearchViewHolder(this, view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        switch (getItemViewType(position)) {
            case 0:
                // Song rows show the album name on the second line.
                Song song = (Song) songs.get(position);
                viewHolder.title.setText(song.title);
                viewHolder.artist.setText(song.albumName);
                viewHolder.albumArt.setVisibility(View.VISIBLE);
                DisplayImageOptions.Builder songOptions = new DisplayImageOptions.Builder();
                songOptions.cacheInMemory(true);
                songOptions.cacheOnDisk(true);
                songOptions.showImageOnFail(R.drawable.ic_song_default);
                songOptions.resetViewBeforeLoading(true);
                // Options are built on each bind. Songs and albums cache to memory and disk, and a
                // failed load shows that type's default icon.
                songOptions.displayer(new SimpleBitmapDisplayer());
                ImageLoader.getInstance().displayImage(
                        TimeUtils.getAlbumArtUri(song.albumId).toString(),
                        viewHolder.albumArt,
                        songOptions.build());
                // The listener keeps the bind-time position to find the song later.
                viewHolder.popupMenu.setOnClickListener(new SearchItemMenuListener(this, position));
                break;
            case 1:
                Album album = (Album) songs.get(position);
                viewHolder.title.setText(album.title);
                viewHolder.artist.setText(album.artistName);
                DisplayImageOptions.Builder albumOptions = new DisplayImageOptions.Builder();
                albumOptions.cacheInMemory(true);
                albumOptions.cacheOnDisk(true);
                albumOptions.showImageOnFail(R.drawable.ic_albums_default);
                albumOptions.resetViewBeforeLoading(true);
                albumOptions.displayer(new SimpleBitmapDisplayer());
                ImageLoader.getInstance().displayImage(
                        TimeUtils.getAlbumArtUri(album.id).toString(),
                        viewHolder.albumArt,
                        albumOptions.build());
                viewHolder.albumArt.setVisibility(View.VISIBLE);
                // Album rows have no action menu, so the overflow button is hidden.
                viewHolder.popupMenu.setVisibility(View.GONE);
                break;
            case 2:
                Artist artist = (Artist) songs.get(position);
                viewHolder.title.setText(artist.name);
                String numAlbums = TimeUtils.formatQuantity(activity, R.plurals.Nalbums, artist.albumCount);
                String numSongs = TimeUtils.formatQuantity(activity, R.plurals.Nsongs, artist.songCount);
                viewHolder.artist.setText(TimeUtils.combineStrings(activity, numAlbums, numSongs));
                // The artist image arrives later through the callback, which loads it into this
                // holder's album art view.
                LastFmApi.getInstance(activity).getArtistInfo(new ArtistInfoRequest(artist.name), new SearchArtistImageCallback(this, viewHolder));
                viewHolder.albumArt.setVisibility(View.VISIBLE);
                viewHolder.popupMenu.setVisibility(View.GONE);
                break;
            case 10:
                // Header elements are plain strings, shown as they are.
                viewHolder.sectionHeader.setText((String) songs.get(position));
                break;
            default:
                break;
        }
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list ["Songs", song, album] yields types 10, 0 and 1, and any other
        // element class yields 3.
        return songs.get(position) instanceof Song ? 0 :
               songs.get(position) instanceof Album ? 1 :
               songs.get(position) instanceof Artist ? 2 :
               songs.get(position) instanceof String ? 10 : 3;
    }
}
