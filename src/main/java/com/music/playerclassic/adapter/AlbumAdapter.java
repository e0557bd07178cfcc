package com.music.playerclassic.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.util.Navigator;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.FastScrollIndexer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The rows of the albums tab: cover, title, artist and song count. A tap opens the album's
 * detail screen.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> implements FastScrollIndexer {
    final Activity activity;
    public List<Album> albums;

    public AlbumAdapter(Fragment fragment, List<Album> albums) {
        this.activity = fragment.getActivity();
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album album = albums.get(position);
        holder.title.setText(album.title);
        holder.artist.setText(TimeUtils.combineStrings(activity, album.artistName,
                TimeUtils.formatQuantity(activity, R.plurals.Nsongs, album.songCount)));
        if (ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(R.drawable.img_cover_default).resetViewBeforeLoading(true).build();
            ImageLoader.getInstance().displayImage(TimeUtils.getAlbumArtUri(album.id).toString(), holder.albumArt, options);
        } else {
            holder.albumArt.setImageResource(R.drawable.img_cover_default);
        }
    }

    /** The first letter of the title, for the fast scroller's bubble. */
    @Override
    public String getSectionText(int position) {
        if (albums == null || position < 0 || position >= albums.size()) {
            return "";
        }
        String title = albums.get(position).title;
        return title == null || title.isEmpty() ? "" : title.substring(0, 1).toUpperCase();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView artist;
        final ImageView albumArt;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.album_title);
            artist = (TextView) view.findViewById(R.id.album_artist);
            albumArt = (ImageView) view.findViewById(R.id.album_art);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                Navigator.showAlbumFragment(activity, albums.get(position).id, null);
            }
        }
    }
}
