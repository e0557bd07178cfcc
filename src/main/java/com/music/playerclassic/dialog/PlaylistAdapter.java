/*
 * Draws the rows of AddToPlaylistDialog's playlist list. Row 0 is the synthetic create entry and
 * gets the add icon with no summary. Every other row shows the playlist name and its song count as
 * a plural string. Its artwork is loaded by Universal Image Loader from the album of the
 * playlist's first song.
 */
package com.music.playerclassic.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.models.Playlist;
import com.music.playerclassic.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

final class PlaylistAdapter extends ArrayAdapter<Playlist> {
    final AddToPlaylistDialog dialog;
    final Context activity;

    PlaylistAdapter(AddToPlaylistDialog addToPlaylistDialog,
                    Context context, List<Playlist> list, Context activity) {
        super(context, 0, list);
        this.dialog = addToPlaylistDialog;
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Playlist info = getItem(position);
        // The context stored as activity must be an Activity or this cast throws; its inflater
        // builds the row layout.
        Activity activity = (Activity) this.activity;
        // A new row is inflated on every call and convertView is not reused, so no icon or
        // visibility state carries over from another row.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_add_playlist_item, parent, false);
        TextView txtPlaylistTitle = (TextView) view.findViewById(R.id.add_playlist_item_title);
        TextView txtPlaylistSummary = (TextView) view.findViewById(R.id.add_playlist_item_summary);
        ImageView imgPlaylistIcon = (ImageView) view.findViewById(R.id.add_playlist_item_icon);

        if (info != null) {
            if (position == 0) {
                txtPlaylistTitle.setText(info.name);
                txtPlaylistSummary.setVisibility(View.GONE);
                imgPlaylistIcon.setImageResource(R.drawable.ic_action_add_playlist);
                // The summary text is set, but it stays hidden because its visibility was set to
                // GONE just above.
                txtPlaylistSummary.setText(TimeUtils.formatQuantity(this.activity, R.plurals.Nsongs, info.songCount));
            } else {
                imgPlaylistIcon.setImageResource(R.drawable.ic_local_playlist);
                ImageLoader imageLoader = ImageLoader.getInstance();
                // getFirstTrackId reads this playlist's songs and returns 0 when the playlist is
                // empty or the read fails. That value still becomes a URI, and showImageOnFail
                // falls back to the playlist icon if nothing loads.
                String artworkUri = TimeUtils.getAlbumArtUri(AddToPlaylistDialog.getFirstTrackId(this.activity, info.id)).toString();
                DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
                // Cached in memory, so a row scrolled back into view with the same URI reuses the
                // decoded image.
                options.cacheInMemory(true);
                options.showImageOnFail(R.drawable.ic_local_playlist);
                imageLoader.displayImage(artworkUri, imgPlaylistIcon, options.build());
                txtPlaylistSummary.setVisibility(View.VISIBLE);
                txtPlaylistTitle.setText(info.name);
                txtPlaylistSummary.setText(TimeUtils.formatQuantity(this.activity, R.plurals.Nsongs, info.songCount));
            }
        }
        return view;
    }
}
