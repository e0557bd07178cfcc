/*
 * Holds the views of one playing-queue row and handles a tap on it. After the tap, a 100 ms wait
 * passes before ShowPopupDelayedRunnable2 moves the player to this row's queue position. 50 ms
 * later, NotifyItemChangedRunnable2 redraws the old and new rows.
 */
package com.music.playerclassic.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.widgets.MusicVisualizer;

public final class PlayingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final PlayingQueueAdapter adapter;
    protected TextView artist;
    protected ImageView albumArt;
    protected ImageView clearButton;
    MusicVisualizer visualizer;
    protected TextView title;

    public PlayingViewHolder(PlayingQueueAdapter playingQueueAdapter, View view) {
        super(view);
        this.adapter = playingQueueAdapter;
        this.title = (TextView) view.findViewById(R.id.song_title);
        this.artist = (TextView) view.findViewById(R.id.song_artist);
        this.albumArt = (ImageView) view.findViewById(R.id.albumArt);
        this.clearButton = (ImageView) view.findViewById(R.id.clear_btn);
        this.visualizer = (MusicVisualizer) view.findViewById(R.id.visualizer);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        // The Handler is made on the thread that runs the click, so both delayed steps run on that
        // same thread.
        new Handler().postDelayed(new ShowPopupDelayedRunnable2(this), 100);
    }
}
