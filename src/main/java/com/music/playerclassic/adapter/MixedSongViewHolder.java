/*
 * Holds the views of one song row: title, artist, album art, popup menu and visualizer. A tap on
 * the row plays the list from that song. The tap does not play at once: it posts
 * PlayDelayedRunnable with a 100 ms delay. The runnable reaches the adapter's activity, song ids
 * and album id through the adapter field.
 */
package com.music.playerclassic.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.widgets.MusicVisualizer;

public final class MixedSongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected TextView titleView;
    protected TextView artistView;
    protected ImageView popupMenuView;
    ImageView albumArtView;
    MusicVisualizer visualizerView;
    final MixedAdapter adapter;

    public MixedSongViewHolder(MixedAdapter paramMixedAdapter, View view) {
        super(view);
        adapter = paramMixedAdapter;
        titleView = (TextView) view.findViewById(R.id.song_title);
        artistView = (TextView) view.findViewById(R.id.song_artist);
        albumArtView = (ImageView) view.findViewById(R.id.album_art);
        popupMenuView = (ImageView) view.findViewById(R.id.popup_menu);
        visualizerView = (MusicVisualizer) view.findViewById(R.id.visualizer);
        view.setOnClickListener(this);
        // Album art is made visible only for sourceType 1; otherwise the row keeps the visibility
        // set in its layout.
        if (paramMixedAdapter.sourceType == 1) {
            albumArtView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View paramView) {
        // new Handler() binds to the calling thread's looper, which is the main thread for a click
        // callback, so the runnable runs there 100 ms later.
        new Handler().postDelayed(new PlayDelayedRunnable(this), 100L);
    }
}
