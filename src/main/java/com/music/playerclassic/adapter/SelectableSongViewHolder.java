/*
 * Holds the views of one selectable song row: the row layout, title, artist and a checkbox image,
 * all found by id at construction. It also keeps a reference to its adapter.
 */
package com.music.playerclassic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;

public final class SelectableSongViewHolder extends RecyclerView.ViewHolder {

    protected TextView title;
    protected TextView artist;
    protected View itemLayout;
    protected ImageView checkBox;
    final SelectableSongAdapter adapter;
    public SelectableSongViewHolder (SelectableSongAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemLayout = view.findViewById(R.id.item_layout);
        title = (TextView) view.findViewById(R.id.song_title);
        artist = (TextView) view.findViewById(R.id.song_artist);
        checkBox = (ImageView)view.findViewById(R.id.checkbox);
    }
}
