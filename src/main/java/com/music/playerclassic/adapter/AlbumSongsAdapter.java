/*
 * Backs an album's song list with a header row at adapter position 0, the songs at positions 1..n,
 * and a footer at n + 1. Song rows show title, artist and a now-playing highlight, and each row's
 * menu button gets a SongMenuListener whose action listeners read activity, songs, songIds,
 * albumId and fragment from this adapter. songIds caches the IDs handed to MusicPlayer, so it must
 * be rebuilt whenever songs changes.
 */
package com.music.playerclassic.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.model.Song;

import java.util.List;

public final class AlbumSongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    List<Song> songs;
    long[] songIds;
    long albumId;
    private View headerView;
    private View footerView;
    AlbumFragment fragment;

    public AlbumSongsAdapter(Activity activity, List<Song> songs, long albumId,
                             View headerView, View footerView, AlbumFragment fragmentt) {
        this.songs = songs;
        this.activity = activity;
        this.albumId = albumId;
        // Runs before headerView and footerView are assigned, so getSongIds sees both as null and
        // returns one ID per song, or an empty array when songs is null.
        this.songIds = getSongIds();
        this.headerView = headerView;
        this.footerView = footerView;
        this.fragment = fragmentt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0)
            viewHolder = new HeaderViewHolder(headerView);
        else if (viewType == 1)
            viewHolder = new FooterViewHolder(footerView);
        else {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
            viewHolder = new AlbumSongViewHolder(this, contactView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlbumSongViewHolder) {
            AlbumSongViewHolder songHolder = (AlbumSongViewHolder) holder;
            Song song = getSong(position);
            songHolder.titleView.setText(song.title);
            songHolder.artistView.setText(song.artistName);

            // The accent highlight appears only while this song is both current and playing.
            // Otherwise the title reverts to white and the visualizer is hidden, clearing state
            // left by a recycled holder.
            if (MusicPlayer.getCurrentAudioId() == song.id && MusicPlayer.isPlaying()) {
                songHolder.visualizerView.setVisibility(View.VISIBLE);
                songHolder.visualizerView.setColor(activity.getResources().getColor(R.color.colorAccent));
                songHolder.titleView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            } else {
                songHolder.titleView.setTextColor(Color.WHITE);
                songHolder.visualizerView.setVisibility(View.GONE);
            }

            // The listener captures the bind-time position, so its menu acts on the position this
            // row had when last bound.
            songHolder.popupMenuView.setOnClickListener(new SongMenuListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {
            return songs != null ? songs.size() : 0;
        } else if (headerView != null && footerView != null) {
            return songs != null ? songs.size() + 2 : 2;
        } else {
            return songs != null ? songs.size() + 1 : 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // num is the footer position. With 3 songs, position 0 is the header, 1 to 3 are songs and
        // 4 is the footer; when songs is null the footer sits at 1.
        int num = (songs != null ? songs.size() + 1 : 1);
        if (position == 0)
            return 0; //header.
        else if (position == num)
            return 1; //footer.
        else
            return 2; //item.
    }

    /**
     * Gets the song object associated with the provided adapter position.
     *
     * @param position The current adapter position.
     * @return The song object
     * @see #getItemCount()
     * @see #getItemViewType(int)
     */
    final Song getSong(int position) {
        if (songs != null) {
            // Adapter position p maps to songs index p - 1 because of the header row. Position 0
            // is clamped to 1, so it yields the first song; for example, position 3 returns
            // songs.get(2).
            int location = position > 0 ? position : 1;
            return songs.get(location - 1);
        } else {
            return null;
        }
    }

    /**
     * Returns the list of song IDs associated with this adapter.
     *
     * @return A list of song IDs.
     */
    public final long[] getSongIds() {

        // Count only the song rows, without header and footer
        int itemCount = getItemCount();
        if (headerView != null)
            itemCount--;
        if (footerView != null)
            itemCount--;
        // Removing the header and footer makes the length equal songs.size(). With songs null and
        // no header or footer, the length is 0 and the loop never touches songs.
        long[] songIds = new long[itemCount];

        // Fetch and store all of the song IDs associated
        // with this adapter
        for (int i = 0; i < songIds.length; i++) {
            songIds[i] = songs.get(i).id;
        }
        return songIds;
    }
}
