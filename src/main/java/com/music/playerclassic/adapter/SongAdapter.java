package com.music.playerclassic.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.callbacks.ActionCallback;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.dialog.AddToPlaylistDialog;
import com.music.playerclassic.dialog.DeleteMessageDialog;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.Navigator;
import com.music.playerclassic.util.ShareHelper;
import com.music.playerclassic.util.SortOrder;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.FastScrollIndexer;
import com.music.playerclassic.widgets.MusicVisualizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The rows of a song list (the songs tab, or a list handed to a song list screen): cover, title
 * and artist, with the bars on the song that plays. A tap plays the list from that row; the menu
 * button opens the song's action menu. A change made from the menu (a delete, a playlist filled)
 * refreshes the library screens through the change notifier.
 */
public final class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> implements FastScrollIndexer {
    final Activity activity;
    List<Song> songs;
    long[] songIds;
    final AlbumFragment changeNotifier;

    public SongAdapter(Fragment fragment, List<Song> songs, int type, AlbumFragment changeNotifier) {
        this.activity = fragment.getActivity();
        this.changeNotifier = changeNotifier;
        updateSongs(songs);
    }

    /** Takes a new list; the caller notifies the change. */
    public void updateSongs(List<Song> songs) {
        this.songs = songs;
        long[] ids = new long[songs != null ? songs.size() : 0];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = songs.get(i).id;
        }
        this.songIds = ids;
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_timber1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artistName);
        if (MusicPlayer.getCurrentAudioId() == song.id && MusicPlayer.isPlaying()) {
            holder.visualizer.setColor(activity.getResources().getColor(R.color.colorAccent));
            holder.visualizer.setVisibility(View.VISIBLE);
        } else {
            holder.visualizer.setVisibility(View.GONE);
        }
        if (ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(R.drawable.img_cover_default).resetViewBeforeLoading(true).build();
            ImageLoader.getInstance().displayImage(TimeUtils.getAlbumArtUri(song.albumId).toString(), holder.albumArt, options);
        } else {
            holder.albumArt.setImageResource(R.drawable.img_cover_default);
        }
    }

    /** The first letter of the title, for the fast scroller's bubble. */
    @Override
    public String getSectionText(int position) {
        if (songs == null || position < 0 || position >= songs.size()) {
            return "";
        }
        String title = songs.get(position).title;
        return title == null || title.isEmpty() ? "" : title.substring(0, 1).toUpperCase();
    }

    /** Plays the whole list, starting at the row. */
    void play(int position) {
        MusicPlayer.playAll(activity, songIds, position, -1, SortOrder.NA, false);
        notifyDataSetChanged();
    }

    /** The action menu of the song at the row. */
    ActionMenu createMenu(int position) {
        final Song song = songs.get(position);
        final int row = position;
        final ActionMenu menu = new ActionMenu(activity, ActionMenu.TYPE_SONG, song.title, song.artistName, null);
        menu.playListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(row);
                menu.dismiss();
            }
        };
        menu.playNextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.playNext(activity, new long[]{song.id}, SortOrder.NA);
                menu.dismiss();
            }
        };
        menu.goToAlbumListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.showAlbumFragment(activity, song.albumId, null);
                menu.dismiss();
            }
        };
        menu.goToArtistListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.showArtistFragment(activity, song.artistId, null);
                menu.dismiss();
            }
        };
        menu.addToQueueListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.addToQueue(activity, new long[]{song.id}, SortOrder.NA);
                menu.dismiss();
            }
        };
        menu.addToPlaylistListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddToPlaylistDialog dialog = new AddToPlaylistDialog(activity, song);
                dialog.listener = new ActionCallback() {
                    @Override
                    public void onComplete() {
                        if (changeNotifier != null) {
                            AlbumFragment.refresh();
                        }
                    }
                };
                dialog.show();
                menu.dismiss();
            }
        };
        menu.shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareSong(activity, song.path);
                menu.dismiss();
            }
        };
        menu.deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteMessageDialog dialog = new DeleteMessageDialog(activity, 0);
                dialog.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackQuery.deleteTrack(activity, song);
                        songs.remove(song);
                        updateSongs(songs);
                        notifyDataSetChanged();
                        if (changeNotifier != null) {
                            AlbumFragment.refresh();
                        }
                    }
                };
                dialog.show();
                menu.dismiss();
            }
        };
        return menu;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView artist;
        final ImageView albumArt;
        final MusicVisualizer visualizer;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.song_title);
            artist = (TextView) view.findViewById(R.id.song_artist);
            albumArt = (ImageView) view.findViewById(R.id.albumArt);
            visualizer = (MusicVisualizer) view.findViewById(R.id.visualizer);
            view.setOnClickListener(this);
            view.findViewById(R.id.popup_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        createMenu(position).show();
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                play(position);
            }
        }
    }
}
