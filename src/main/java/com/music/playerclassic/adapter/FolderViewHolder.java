/*
 * Holds the views of one folder row and opens that folder's song list when the row is tapped. The
 * tap hides the fragment in fragment_container and adds a SongListFragment over it on the back
 * stack, so Back returns to the folder list. The folder is handed over through the static
 * SongListFragment.sharedSourceId, while the title travels in the arguments bundle. For the shared
 * transition, the album art keeps the name FolderAdapter gave it when binding.
 */
package com.music.playerclassic.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.fragments.SongListFragment;
import com.music.playerclassic.model.Folder;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.MusicVisualizer;

import java.util.List;

public final class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final FolderAdapter adapter;
    protected TextView artist;
    protected ImageView albumArt;
    protected ImageView popupMenu;
    MusicVisualizer visualizer;
    protected TextView title;

    public FolderViewHolder(FolderAdapter folderAdapter, View view) {
        super(view);
        this.adapter = folderAdapter;
        this.title = (TextView) view.findViewById(R.id.song_title);
        this.artist = (TextView) view.findViewById(R.id.song_artist);
        this.albumArt = (ImageView) view.findViewById(R.id.album_art);
        // The art view is made visible in every holder; the adapter then puts a folder icon in it.
        this.albumArt.setVisibility(View.VISIBLE);
        this.popupMenu = (ImageView) view.findViewById(R.id.popup_menu);
        this.visualizer = (MusicVisualizer) view.findViewById(R.id.visualizer);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        // NO_POSITION (-1) comes back when the row has been removed or its position is not yet
        // known. Going on would index folders with -1.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Folder folder = this.adapter.folders.get(getAdapterPosition());
        Activity activity = this.adapter.activity;
        List list = folder.songs;
        String folderTitle = folder.title;
        String folderPath = folder.path;
        // The name built here, such as transition_album_art3, must equal the one FolderAdapter set
        // on the same view.
        Pair sharedPair = Pair.create(this.albumArt, "transition_album_art" + getAdapterPosition());
        FragmentTransaction beginTransaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        SongListFragment songListFragment;
        // Shared-element transitions are used only when TimeUtils.isAtLeastLollipop() is true. Otherwise
        // the same fade is used for enter, exit, pop enter and pop exit.
        if (TimeUtils.isAtLeastLollipop()) {
            Transition inflateTransition = TransitionInflater.from(activity).inflateTransition(R.transition.image_transform);
            beginTransaction.addSharedElement((View) sharedPair.first, (String) sharedPair.second);
            songListFragment = new SongListFragment();
            songListFragment.setSharedElementEnterTransition(inflateTransition);
        } else {
            beginTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out);
            songListFragment = new SongListFragment();
        }
        // The folder path is passed in a static field set before commit, so the new fragment reads
        // whichever folder was opened most recently.
        SongListFragment.sharedSourceId = folderPath;
        Bundle bundle = new Bundle();
        // For 12 songs in a folder titled Rock, the title is 12, a space, the songs string, then
        // (Rock).
        bundle.putString("title", list.size() + " " + activity.getString(R.string.songs) + " (" + folderTitle + ")");
        songListFragment.setArguments(bundle);
        // Hiding instead of replacing keeps the folder list's fragment and its state. Back pops
        // this transaction and shows that fragment again.
        beginTransaction.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        beginTransaction.add(R.id.fragment_container, songListFragment);
        beginTransaction.addToBackStack(null).commit();
    }
}
