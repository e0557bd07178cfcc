/*
 * Holds the views of one song row in an album song list and starts playback when the row is
 * tapped. The tap does not play directly: it posts a PlaySongRunnable to a Handler on the current
 * thread with a 100 ms delay, and that runnable reads the holder's adapter position only when it
 * runs.
 */
package com.music.playerclassic.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.widgets.MusicVisualizer;

public final class AlbumSongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected TextView titleView;
    protected TextView artistView;
    protected ImageView albumArtView;
    protected ImageView popupMenuView;
    /**
     * Shown only on the row of the song that is currently playing; AlbumSongsAdapter toggles it on
     * every bind.
     */
    MusicVisualizer visualizerView;
    final AlbumSongsAdapter adapter;

    public AlbumSongViewHolder(AlbumSongsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.song_title);
        artistView = (TextView) itemView.findViewById(R.id.song_artist);
        popupMenuView = (ImageView) itemView.findViewById(R.id.popup_menu);
        visualizerView = (MusicVisualizer) itemView.findViewById(R.id.visualizer);
        albumArtView = (ImageView) itemView.findViewById(R.id.album_art);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        new Handler().postDelayed(new PlaySongRunnable(this), 100);
    }
}
