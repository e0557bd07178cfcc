/*
 * Binds rows of a downloads cursor to list rows and builds each row's action menu. getView reads
 * one row, inflates the video or audio layout with a DownloadViewHolder kept in the view's tag,
 * and fills name, location, icon and duration. It then attaches click, long-press and option
 * listeners. The option icon and the long press both call showItemMenu, which fills an ActionMenu
 * with small listener classes; each holds this adapter, a path or id, and the menu to dismiss.
 */
package com.music.playerclassic.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easy.downloader.model.VideoDownloadInfo;
import com.music.playerclassic.R;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.listbase.BaseCursorAdapter;
import com.music.playerclassic.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Lists downloaded files from a downloads cursor. Every row uses the same layout, picked by the
 * fragment's title rather than by the row.
 */
final class DownloadListAdapter extends BaseCursorAdapter {

    private LayoutInflater inflater;
    /**
     * Owning fragment. Its title picks the layout, its storage paths shorten the displayed
     * locations, and its activity and loader serve the menu listeners.
     */
    final DownloadedFragment fragment;

    public DownloadListAdapter(DownloadedFragment fragment, Activity activity, Cursor cursor) {
        super(activity, cursor);
        this.fragment = fragment;

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemViewType(int position) {
        // All rows share one type, chosen by the fragment's title alone: 1 for VIDEO, 0 for MUSIC
        // or any other title.
        int ret = 0;
        if (fragment.title.equals("VIDEO")) {
            ret = 1;
        } else if (fragment.title.equals("MUSIC")) {
            ret = 0;
        }
        return ret;
    }

    @Override
    public final int getViewTypeCount() {
        // Two types, matching the 0 and 1 that getItemViewType returns, so a recycled view only
        // comes back for the same layout.
        return 2;
    }

    @SuppressLint("InlinedApi")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A detached fragment gets a blank placeholder row, so nothing below touches its activity
        // or resources.
        if (!fragment.isAdded()) {
            if (convertView == null) {
                convertView = new View(context);
            }
            return convertView;
        }
        int itemViewType = getItemViewType(position);
        Cursor cursor = getCursor();
        // The shared cursor is moved to this row before any column is read. Every column below
        // must exist, because getColumnIndexOrThrow throws IllegalArgumentException otherwise.
        cursor.moveToPosition(position);
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
        cursor.getString(cursor.getColumnIndexOrThrow("media_type"));
        String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
        int newFlag = cursor.getInt(cursor.getColumnIndexOrThrow("new"));
        long lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_timestamp"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String localPath = cursor
                .getString(cursor.getColumnIndexOrThrow("local_filename"));
        // extra holds JSON. The decoded info gives video rows their duration and thumbnail and
        // gives the menu its videoId.
        VideoDownloadInfo videoDownloadInfo = VideoDownloadInfo.fromJson(
                cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        final DownloadViewHolder downloadViewHolder;
        // Rows are inflated only when there is nothing to recycle. The audio branch never sets
        // duration, so it stays null in audio holders.
        if (convertView == null) {
            if (itemViewType == 1) {
                convertView = inflater.inflate(R.layout.video_download_item, null);
                downloadViewHolder = new DownloadViewHolder();
                downloadViewHolder.optionLayout = (RelativeLayout) convertView
                        .findViewById(R.id.dl_item_option);
                downloadViewHolder.optionIcon = (ImageView) convertView
                        .findViewById(R.id.dl_item_option_icon);
                downloadViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.dl_layout);
                downloadViewHolder.layout.setVisibility(View.VISIBLE);
                downloadViewHolder.name = (TextView) convertView.findViewById(R.id.dled_name);
                downloadViewHolder.info = (TextView) convertView.findViewById(R.id.dled_info);
                downloadViewHolder.duration = (TextView) convertView.findViewById(R.id.music_duration);
                downloadViewHolder.icon = (ImageView) convertView.findViewById(R.id.dl_item_icon_layout);
                convertView.setTag(downloadViewHolder);
            } else {
                convertView = inflater.inflate(R.layout.dl_item, null);
                downloadViewHolder = new DownloadViewHolder();
                downloadViewHolder.optionLayout = (RelativeLayout) convertView
                        .findViewById(R.id.dl_item_option);
                downloadViewHolder.optionIcon = (ImageView) convertView
                        .findViewById(R.id.dl_item_option_icon);
                downloadViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.dl_layout);
                downloadViewHolder.layout.setVisibility(View.VISIBLE);
                downloadViewHolder.name = (TextView) convertView.findViewById(R.id.dled_name);
                downloadViewHolder.info = (TextView) convertView.findViewById(R.id.dled_info);
                downloadViewHolder.icon = (ImageView) convertView.findViewById(R.id.dl_item_icon_layout);
                convertView.setTag(downloadViewHolder);
            }
        } else {
            downloadViewHolder = (DownloadViewHolder) convertView.getTag();
        }
        // A recycled view without a holder, or a holder without a name view, is returned unbound.
        if (downloadViewHolder == null || downloadViewHolder.name == null) {
            return convertView;
        }
        downloadViewHolder.name.setText(name);
        if (itemViewType == 1) {
            downloadViewHolder.duration.setVisibility(View.VISIBLE);
            // duration is multiplied by 1000 before formatting, e.g. 245 becomes 245000. The long
            // multiply keeps large values from overflowing an int.
            downloadViewHolder.duration.setText(TimeUtils.formatSeconds(videoDownloadInfo.duration * 1000L));
            ImageLoader.getInstance().displayImage(videoDownloadInfo.thumbnail, downloadViewHolder.icon);
        } else {
            downloadViewHolder.icon.setImageResource(R.drawable.ic_song_default);
            // The null check covers audio holders, which have no duration view.
            if (downloadViewHolder.duration != null) {
                downloadViewHolder.duration.setVisibility(View.GONE);
            }
        }
        // Show the storage root as a short alias instead of the full mount path
        if (TextUtils.isEmpty(this.fragment.sdCardPath) || TextUtils.isEmpty(localPath)
                || !localPath.startsWith(this.fragment.sdCardPath)) {
            // This branch runs when either path is empty or the file is not under the SD card
            // root. Every occurrence of externalStoragePath is replaced by /device, e.g. root
            // /storage/emulated/0 turns /storage/emulated/0/Music/a.mp3 into /device/Music/a.mp3.
            // An empty or null path is shown as is.
            downloadViewHolder.info
                    .setText(TextUtils.isEmpty(localPath) ? localPath
                            : localPath.replace(this.fragment.externalStoragePath, "/device"));
        } else {
            // Paths under the SD card root show that root as /sdcard, e.g. root /mnt/ext turns
            // /mnt/ext/a.mp3 into /sdcard/a.mp3.
            downloadViewHolder.info
                    .setText(localPath.replace(this.fragment.sdCardPath, "/sdcard"));
        }
        downloadViewHolder.optionIcon.setVisibility(View.VISIBLE);
        downloadViewHolder.optionLayout.setVisibility(View.VISIBLE);
        // Listeners are replaced on every bind, so a recycled row's listeners carry this row's id,
        // path and info rather than the previous row's.
        downloadViewHolder.optionLayout.setOnClickListener(new DownloadItemClickListener(this, id, newFlag,
                image, name, size, lastModified, localPath, videoDownloadInfo));
        convertView.setOnClickListener(new DownloadItemClickListener2(this, itemViewType, localPath));
        final RelativeLayout optionLayout = downloadViewHolder.optionLayout;
        convertView.setOnLongClickListener(new DownloadItemLongClickListener(this, optionLayout, id, newFlag,
                image, name, size, lastModified, localPath, videoDownloadInfo));
        return convertView;
    }

    /**
     * getView inflates and binds by itself and calls neither method, so these stay empty.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {

    }

    /**
     * Paths ending in .mp4 (case-sensitive) get the video menu, type 10, with only play and
     * delete. Every other path gets the audio menu, type 1, with play, play next, album, artist,
     * queue, playlist and delete. position goes only to the delete listeners, and each listener
     * keeps the menu so it can close it.
     */
    @TargetApi(11)
    public final void showItemMenu(long itemId, String path, String filename, int position) {
        final ActionMenu dlg;
        if (path.endsWith(".mp4")) {
            dlg = new ActionMenu(fragment.getActivity(),
                    10, filename, null, null);

            final String finalPath = path;
            dlg.playListener = new PlayVideoClickListener(this, finalPath, dlg);
            final long finalId = itemId;
            dlg.deleteListener = new DeleteMp4ClickListener(this, finalId, position, dlg);
            dlg.show();
        } else {
            dlg = new ActionMenu(fragment.getActivity(),
                    1, filename, null, null);

            final String finalPath3 = path;
            dlg.playListener = new PlayClickListener(this, finalPath3, dlg);

            final String finalPath4 = path;
            dlg.playNextListener = new PlayNextClickListener(this, finalPath4, dlg);

            final String finalPath5 = path;
            dlg.goToAlbumListener = new GoAlbumClickListener(this, finalPath5, dlg);

            final String finalPath6 = path;
            dlg.goToArtistListener = new GoArtistClickListener(this, finalPath6, dlg);

            final String finalPath7 = path;
            dlg.addToQueueListener = new AddToQueueClickListener(this, finalPath7, dlg);

            final String finalPath8 = path;
            dlg.addToPlaylistListener = new AddToPlaylistClickListener(this, finalPath8, dlg);

            final long finalId = itemId;
            dlg.deleteListener = new DeleteDownloadClickListener(this, finalId, position, dlg);
            dlg.show();
        }
    }
}
