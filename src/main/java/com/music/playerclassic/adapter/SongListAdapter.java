/*
 * Binds a flat list of songs. Each row shows title, artist, album art loaded from the album-art
 * URI for the song's albumId, and a visualizer for the song currently playing. The popup button
 * gets a SongMenuClickListener carrying this adapter and the row position.
 */
package com.music.playerclassic.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class SongListAdapter extends RecyclerView.Adapter {
    List<Song> songs;
    AppCompatActivity activity;
    public static int count = 0;

    @Override
    public final int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songHolder = (SongViewHolder)holder;
        final Song song = songs.get(position);
        songHolder.title.setText(song.title);
        songHolder.artist.setText(song.artistName);
        // The visualizer is visible only when this row's song is current and the player is
        // playing; every other case hides it, clearing state left by a recycled holder.
        if(MusicPlayer.getCurrentAudioId() == song.id) {
            if(MusicPlayer.isPlaying())
                songHolder.visualizer.setVisibility(View.VISIBLE);
            else
                songHolder.visualizer.setVisibility(View.GONE);
        } else {
            songHolder.visualizer.setVisibility(View.GONE);
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Art is cached in memory only, failures show img_cover_default, and the view is reset
        // before each load so a recycled row does not briefly show the previous cover.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.showImageOnFail(R.drawable.img_cover_default);
        options.resetViewBeforeLoading(true);
        imageLoader.displayImage(TimeUtils.getAlbumArtUri(song.albumId).toString(), songHolder.albumArt, options.build());

        songHolder.popupMenu.setOnClickListener(new SongMenuClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_timber1, null);
        return new SongViewHolder(this, inflated);
    }
}
