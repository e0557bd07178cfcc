/*
 * Shows songs with a selection check box so several can be picked at once, keeping the picked
 * songs in selectedSongs and exposing them with the songs list and a SongsCallback. Each row's
 * click handler is a SongSelectClickListener built with this adapter and the row's song. Binding
 * mirrors selectedSongs in the check box's selected state.
 */
package com.music.playerclassic.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.playerclassic.R;
import com.music.playerclassic.activities.SongsCallback;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.widgets.FastScrollIndexer;

import java.util.ArrayList;
import java.util.List;

public final class SelectableSongAdapter extends RecyclerView.Adapter implements FastScrollIndexer  {

    private AppCompatActivity activity;
    public List<Song> songs;
    public List<Song> selectedSongs;
    public SongsCallback listener;

    public SelectableSongAdapter(AppCompatActivity activity, List<Song> songs, SongsCallback listener) {
        this.songs = songs;
        this.activity = activity;
        // Starts empty; membership is tested with List.contains, so it depends on Song.equals.
        selectedSongs = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectableSongViewHolder songHolder = (SelectableSongViewHolder) holder;
        final Song song = songs.get(position);
        songHolder.title.setText(song.title);
        songHolder.artist.setText(song.artistName);

        // Both branches set the state explicitly, because a recycled holder keeps whatever state
        // its previous song left.
        if (selectedSongs.contains(song)) {
            songHolder.checkBox.setSelected(true);
        } else {
            songHolder.checkBox.setSelected(false);
        }

        songHolder.itemLayout.setOnClickListener(new SongSelectClickListener(this, song));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_song, parent, false);
        return new SelectableSongViewHolder(this, contactView);
    }

    @Override
    public final String getSectionText(int position) {
        if (songs != null && songs.size() != 0) {
            Character character = songs.get(position).title.charAt(0);
            // Titles starting with a digit share one "#" section, and others use their first
            // character; for example, "Alpha" gives "A" and "7 Days" gives "#".
            return Character.isDigit(character) ? "#" : Character.toString(character);
        } else {
            return "";
        }
    }
}
