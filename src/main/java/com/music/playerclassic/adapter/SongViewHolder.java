/*
 * Holds the views of one song-list row and handles a tap on it. After the tap, a 100 ms wait
 * passes before ShowPopupDelayedRunnable sets the queue position to this row. 50 ms later,
 * NotifyItemChangedRunnable redraws the affected rows.
 */
package com.music.playerclassic.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.widgets.MusicVisualizer;

public final class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final SongListAdapter adapter;
    protected TextView artist;
    protected ImageView albumArt;
    protected ImageView popupMenu;
    MusicVisualizer visualizer;
    protected TextView title;

    public SongViewHolder(SongListAdapter songListAdapter, View view) {
        super(view);
        this.adapter = songListAdapter;
        this.title = (TextView) view.findViewById(R.id.song_title);
        this.artist = (TextView) view.findViewById(R.id.song_artist);
        this.albumArt = (ImageView) view.findViewById(R.id.albumArt);
        this.popupMenu = (ImageView) view.findViewById(R.id.popup_menu);
        this.visualizer = (MusicVisualizer) view.findViewById(R.id.visualizer);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        // The Handler is made on the click's thread, so the delayed step runs on that same thread.
        new Handler().postDelayed(new ShowPopupDelayedRunnable(this), 100);
    }
}
