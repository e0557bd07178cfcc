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
import com.music.playerclassic.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The song list of a detail screen: an album's (source type 0) or a playlist's (source type 1,
 * whose rows also show each song's cover). Row 0 is the caller's header view; the caller's footer
 * view, when given, follows the last song. View types: 0 header, 1 footer, 2 song row.
 */
public final class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Activity activity;
    public List<Song> songs;
    long[] songIds;
    final long albumId;
    private final View headerView;
    private final View footerView;
    /** 0 for an album's songs, 1 for a playlist's. */
    final int sourceType;
    /** The screen's change notifier; when set, a change made from a menu refreshes the library. */
    final AlbumFragment listener;

    public MixedAdapter(Activity activity, List<Song> songs, long albumId, View headerView,
                        View footerView, int sourceType, AlbumFragment listener) {
        this.activity = activity;
        this.songs = songs;
        this.albumId = albumId;
        this.headerView = headerView;
        this.footerView = footerView;
        this.sourceType = sourceType;
        this.listener = listener;
        this.songIds = getSongIds();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == 1) {
            return new FooterViewHolder(footerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        return new MixedSongViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MixedSongViewHolder)) {
            return;
        }
        MixedSongViewHolder songHolder = (MixedSongViewHolder) holder;
        Song song = getSongAt(position);
        songHolder.titleView.setText(song.title);
        songHolder.artistView.setText(song.artistName);
        if (MusicPlayer.getCurrentAudioId() == song.id && MusicPlayer.isPlaying()) {
            int accent = activity.getResources().getColor(R.color.colorAccent);
            songHolder.visualizerView.setVisibility(View.VISIBLE);
            songHolder.visualizerView.setColor(accent);
            songHolder.titleView.setTextColor(accent);
        } else {
            songHolder.visualizerView.setVisibility(View.GONE);
            songHolder.titleView.setTextColor(Color.WHITE);
        }
        if (sourceType == 1 && ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(R.drawable.img_cover_default).resetViewBeforeLoading(true).build();
            ImageLoader.getInstance().displayImage(TimeUtils.getAlbumArtUri(song.albumId).toString(),
                    songHolder.albumArtView, options);
        }
        songHolder.popupMenuView.setOnClickListener(new MixedItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        int count = songs != null ? songs.size() : 0;
        if (headerView != null) count++;
        if (footerView != null) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 0;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return 1;
        }
        return 2;
    }

    /** The song of an adapter position (the header row shifts songs down by one). */
    public Song getSongAt(int position) {
        return songs.get(headerView != null ? position - 1 : position);
    }

    /** Takes a new song list (or the same list, changed) and its ids; the caller notifies. */
    public void updateSongs(List<Song> songs) {
        this.songs = songs;
        this.songIds = getSongIds();
    }

    public long[] getSongIds() {
        long[] ids = new long[songs != null ? songs.size() : 0];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = songs.get(i).id;
        }
        return ids;
    }
}
