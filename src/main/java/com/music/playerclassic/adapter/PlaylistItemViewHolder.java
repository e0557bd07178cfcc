/*
 * Holds the views of one playlist row and handles taps on it. A tap looks up the playlist at the
 * row's current adapter position. It then stacks a detail fragment on top of whatever fills the
 * fragment container, so pressing back returns to the list.
 */
package com.music.playerclassic.adapter;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.fragments.PlaylistDetailFragment;
import com.music.playerclassic.models.Playlist;
import com.music.playerclassic.widgets.MusicVisualizer;

public final class PlaylistItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected TextView title;

    protected TextView artist;

    protected ImageView albumArt;

    protected ImageView popupMenu;
    final PlaylistAdapter adapter;
    private MusicVisualizer visualizer;
    public PlaylistItemViewHolder(PlaylistAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        title = (TextView) view.findViewById(R.id.song_title);
        artist = (TextView) view.findViewById(R.id.song_artist);
        albumArt = (ImageView) view.findViewById(R.id.album_art);
        popupMenu = (ImageView)view.findViewById(R.id.popup_menu);
        visualizer = (MusicVisualizer) view.findViewById(R.id.visualizer);
        // The whole row receives the tap, not one child view.
        view.setOnClickListener(this);
    }
    public void onClick(View paramView) {
        int position = getAdapterPosition();
        // NO_POSITION means the row is being removed or the data is changing, so there is no
        // playlist to open.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Playlist playlist = this.adapter.playlists.get(position);
        AppCompatActivity localBaseSlidingFragmentActivity = this.adapter.activity;
        String str1 = playlist.name;
        int i = playlist.songCount;
        long l = playlist.id;
        PlaylistDetailFragment detailFragment = PlaylistDetailFragment.newInstance(l,str1,i);

        FragmentTransaction transaction =  localBaseSlidingFragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in,R.anim.activity_fade_out);
        // The current container fragment is hidden rather than replaced, so it keeps its state
        // beneath the detail screen.
        transaction.hide(localBaseSlidingFragmentActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
        .add(R.id.fragment_container, detailFragment);
        // Adding the transaction to the back stack lets back pop the detail fragment and show the
        // hidden list again.
        transaction.addToBackStack(null).commit();
    }

}
