/*
 * Holds one artist row's views, reusing the item_song layout, and opens the artist detail screen
 * when the row is tapped. The tap passes the art view as a shared element under the same
 * transition name that ArtistAdapter assigns on Lollipop and later.
 */
package com.music.playerclassic.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.models.Artist;
import com.music.playerclassic.util.Navigator;
import com.music.playerclassic.widgets.MusicVisualizer;

public final class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected TextView titleView;
    protected TextView artistView;
    protected ImageView albumArtView;
    protected ImageView popupMenuView;
    MusicVisualizer visualizerView;
    final ArtistAdapter adapter;

    public ArtistViewHolder(ArtistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.song_title);
        artistView = (TextView) itemView.findViewById(R.id.song_artist);
        albumArtView = (ImageView) itemView.findViewById(R.id.album_art);
        // Forced visible with the default artist drawable until the adapter binds a real image.
        albumArtView.setVisibility(View.VISIBLE);
        albumArtView.setImageResource(R.drawable.ic_artist_default);

        popupMenuView = (ImageView) itemView.findViewById(R.id.popup_menu);
        visualizerView = (MusicVisualizer) itemView.findViewById(R.id.visualizer);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition returns NO_POSITION (-1) while the row is unbound or its position is
        // pending, and the list may have shrunk, so both ends are checked before indexing artists.
        if(getAdapterPosition() >= 0 && getAdapterPosition() <= adapter.artists.size() - 1) {
            Artist artist = adapter.artists.get(getAdapterPosition());
            if (artist != null) {
                Navigator.showArtistFragment(adapter.activity, artist.id,
                        new Pair<View, String>(albumArtView, "transition_artist_art" + getAdapterPosition()));
            }
        }
    }
}
