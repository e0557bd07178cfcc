/*
 * Binds the playing queue's songs to rows showing title, artist, album art, a visualizer for the
 * current track and a remove button. Each bind gives the remove button a RemoveSongClickListener
 * with this adapter and the row's position; that listener edits songs and notifies listener. The
 * static playingPosition is shared with NotifyItemChangedRunnable2, which refreshes that row after
 * a queue tap.
 */
package com.music.playerclassic.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.TimeUtils;

import java.util.List;

public final class PlayingQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read from MusicPlayer.getQueuePosition() each time an adapter is created. Because the field
     * is static, the newest adapter's value wins.
     */
    public static int playingPosition;
    private AppCompatActivity activity;
    /**
     * Told after a song is removed from the queue; it may be null.
     */
    public QueueChangeListener listener;
    public List<Song> songs;

    public PlayingQueueAdapter(AppCompatActivity appCompatActivity, List<Song> list) {
        this.songs = list;
        this.activity = appCompatActivity;
        playingPosition = MusicPlayer.getQueuePosition();
    }

    public final int getItemCount() {
        return this.songs != null ? this.songs.size() : 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PlayingViewHolder playingViewHolder = (PlayingViewHolder) holder;
        Song song = this.songs.get(i);
        playingViewHolder.title.setText(song.title);
        playingViewHolder.artist.setText(song.artistName);
        // The visualizer shows only on the row whose song id equals the current audio id, and only
        // while playing. 8 is View.GONE and 0 is View.VISIBLE.
        if (MusicPlayer.getCurrentAudioId() != song.id) {
            playingViewHolder.visualizer.setVisibility(8);
        } else if (MusicPlayer.isPlaying()) {
            playingViewHolder.visualizer.setVisibility(0);
            playingViewHolder.visualizer.setColor(this.activity.getResources().getColor(R.color.colorAccent));
        } else {
            playingViewHolder.visualizer.setVisibility(8);
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        String uri = TimeUtils.getAlbumArtUri(song.albumId).toString();
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.showImageOnFail(R.drawable.ic_song_default);
        // Resetting the view before loading stops a recycled row from showing the previous song's
        // art while the new image loads.
        options.resetViewBeforeLoading(true);
        imageLoader.displayImage(uri, playingViewHolder.albumArt, options.build());
        playingViewHolder.clearButton.setOnClickListener(new RemoveSongClickListener(this, i));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlayingViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song_playing, viewGroup, false));
    }
}
