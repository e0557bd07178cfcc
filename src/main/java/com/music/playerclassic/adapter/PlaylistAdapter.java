/*
 * Binds a list of playlists into rows showing each playlist's name, its song count and a cover
 * taken from the album of its first song. Each row's overflow button gets a menu listener that
 * remembers the row position. That listener and its child listeners reach back into this adapter's
 * playlists, activity and fragment fields, so those fields stay package-visible. Tapping the row
 * itself is handled by the view holder, which opens the playlist detail screen.
 */
package com.music.playerclassic.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.PlaylistsFragment;
import com.music.playerclassic.media.PlaylistRepository;
import com.music.playerclassic.models.Playlist;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.FastScrollIndexer;

import java.util.List;

public final class PlaylistAdapter extends RecyclerView.Adapter implements FastScrollIndexer {

    public List<Playlist> playlists;
    private int selectedIndex = -1;
    PlaylistsFragment fragment;
    AppCompatActivity activity;
    private boolean updating;

    public PlaylistAdapter(PlaylistsFragment fragment, List<Playlist> playlists) {
        this.playlists = playlists;
        this.fragment = fragment;
        // The fragment's context must be an AppCompatActivity, or this cast throws.
        this.activity = (AppCompatActivity) fragment.getContext();
        updating = false;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Playlist rows reuse the song item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        return new PlaylistItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistItemViewHolder itemViewHolder = (PlaylistItemViewHolder) holder;
        // Positions past the end of the list leave the row as it was.
        if (position < playlists.size()) {
            Playlist playlist = playlists.get(position);
            itemViewHolder.title.setText(playlist.name);
            itemViewHolder.artist.setText(TimeUtils.formatQuantity(activity, R.plurals.Nsongs, playlist.songCount));

            itemViewHolder.albumArt.setVisibility(View.VISIBLE);
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.showImageOnFail(R.drawable.ic_song_default);
            optionsBuilder.resetViewBeforeLoading(true);
            // Cover art needs a synchronous query of the playlist's songs on every bind. An empty
            // playlist or a failed lookup gives album id 0, and the loader shows the default song
            // icon if the load fails.
            ImageLoader.getInstance().displayImage(TimeUtils.getAlbumArtUri(getFirstSongId(playlist.id)).toString(), itemViewHolder.albumArt, optionsBuilder.build());
            // The listener captures the position at bind time, not the live adapter position.
            itemViewHolder.popupMenu.setOnClickListener(new PlaylistMenuClickListener(this, position));

        }
    }

    @Override
    public int getItemCount() {
        return playlists != null ? playlists.size() : 0;
    }

    @Override
    public String getSectionText(int position) {
        // No fast-scroll label is shown for playlists.
        return "";
    }

    // Album id of the playlist's first song, used for the cover art; 0 if there is none or the lookup fails.
    final long getFirstSongId(long paramLong) {
        long l = 0L;

        try {
            List<Song> localArrayList = PlaylistRepository.getSongsInPlaylist(this.activity, paramLong);
            return localArrayList.size() > 0 ? localArrayList.get(0).albumId : l;
        } catch (Exception e) {
            return l;
        }
    }

}
