/*
 * Holds the views for one search result row and routes taps by view type. Songs play after a short
 * delay, albums and artists open their screens, and headers do nothing. Only the views present in
 * the layout for its type are looked up, so the others stay null.
 */
package com.music.playerclassic.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.models.Artist;
import com.music.playerclassic.util.Navigator;

public final class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected ImageView placeholder;
    protected ImageView albumArt;
    protected TextView artist;
    protected TextView title;
    protected TextView sectionHeader;
    protected ImageView popupMenu;
    final SearchAdapter adapter;
    public SearchViewHolder(SearchAdapter adapter, View view, int viewType) {
        super(view);
        this.adapter = adapter;
        // These codes must match SearchAdapter's getItemViewType. Headers get only the section
        // header view, so their title and art fields are null.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                title = (TextView) view.findViewById(R.id.song_title);
                artist = (TextView) view.findViewById(R.id.song_artist);
                albumArt = (ImageView) view.findViewById(R.id.album_art);
                popupMenu = (ImageView)view.findViewById(R.id.popup_menu);
                break;
            case 10:
                sectionHeader = (TextView) view.findViewById(R.id.section_header);
                break;
            default:
                break;
        }
        // Every row listens for taps, headers included; the switch below ignores types that are
        // not results.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (getItemViewType()) {
            case 0:
                // Playback starts 100 ms later on the current thread's looper, and the runnable
                // rereads the position at that time.
                new Handler().postDelayed(new SearchPlaySongRunnable(this), 100L);
                break;
            case 1:
                Navigator.openAlbum(adapter.activity, ((Album) adapter.songs.get(getAdapterPosition())).id);
                break;
            case 2:
                Navigator.openArtist(adapter.activity, ((Artist) adapter.songs.get(getAdapterPosition())).id);
                break;
            default:
                break;
        }
    }

}
