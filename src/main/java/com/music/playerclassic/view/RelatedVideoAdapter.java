/*
 * Fills the details sheet's list with a search result's related videos, one recycled row per
 * VideoItem. getView inflates a row once and keeps its children in a DownloadItemViewHolder stored
 * as the view's tag. Each call then rebinds text, thumbnail, visibility and listeners from the
 * current item. The row listeners receive this adapter and reach the dialog through owner.
 */
package com.music.playerclassic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.music.playerclassic.R;
import com.music.playerclassic.model.VideoItem;
import com.music.playerclassic.util.TimeUtils;

import java.util.List;

final class RelatedVideoAdapter extends ArrayAdapter<VideoItem> {
    final DownloadDialog owner;

    RelatedVideoAdapter(DownloadDialog dialog, Context context, List<VideoItem> relatedVideos) {
        // Resource id 0 is enough because getView never relies on ArrayAdapter's own inflation.
        super(context, 0, relatedVideos);
        this.owner = dialog;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        DownloadItemViewHolder holer;
        VideoItem video = getItem(position);
        // Child views are looked up only on first inflation. The holder's durationView ends up
        // showing the view count, and sizeView shows the duration.
        if (convertView == null) {
            holer = new DownloadItemViewHolder();
            convertView = LayoutInflater.from(this.owner.context).inflate(R.layout.ytm_list_item, parent, false);
            holer.titleView = convertView.findViewById(R.id.music_title);
            holer.artistView = convertView.findViewById(R.id.music_channel);
            holer.durationView = convertView.findViewById(R.id.music_views);
            holer.sizeView = convertView.findViewById(R.id.music_duration);
            holer.thumbnailView = convertView.findViewById(R.id.music_img);
            holer.playButton = convertView.findViewById(R.id.image_layout);
            holer.moreButton = convertView.findViewById(R.id.dl_btn);
            holer.itemLayout = convertView.findViewById(R.id.item_layout);
            holer.deleteButton = convertView.findViewById(R.id.divider);
            holer.divider = convertView.findViewById(R.id.more_layout);
            holer.progressView = convertView.findViewById(R.id.more);
            holer.statusView = convertView.findViewById(R.id.music_list_name);
            convertView.setTag(holer);
        } else {
            holer = (DownloadItemViewHolder) convertView.getTag();
        }
        // The thumbnail container is resized on every bind from the dialog's itemWidth and
        // itemHeight, and skipped when the view has no layout params.
        ViewGroup.LayoutParams params = holer.playButton.getLayoutParams();
        if (params != null) {
            params.width = this.owner.itemWidth;
            params.height = this.owner.itemHeight;
            holer.playButton.setLayoutParams(params);
        }
        holer.titleView.setText(video.title);
        holer.artistView.setText(video.channelTitle);
        // viewCount is passed straight to formatNumberWithCommas. The duration goes through
        // parseIsoDuration instead of the seconds-based formatting DownloadDialogView uses.
        holer.durationView.setText(this.owner.context.getString(R.string.view_count, TimeUtils.formatNumberWithCommas(video.viewCount)));
        holer.sizeView.setText(TimeUtils.parseIsoDuration(video.duration));
        // 0 is View.VISIBLE.
        holer.durationView.setVisibility(0);
        ImageLoader.getInstance().displayImage(video.thumbnailUrl, holer.thumbnailView);
        holer.deleteButton.setVisibility(View.GONE);
        holer.progressView.setVisibility(View.GONE);
        // Only position 0 shows the divider with the "related" heading; hiding it on other rows
        // clears what a recycled position-0 view would carry.
        if (position == 0) {
            holer.divider.setVisibility(View.VISIBLE);
            holer.statusView.setText(this.owner.context.getString(R.string.related));
        } else {
            holer.divider.setVisibility(View.GONE);
        }
        // Listeners are recreated on each bind so a reused row acts on its current VideoItem.
        holer.itemLayout.setOnClickListener(new RelatedItemClickListener(this, video));
        holer.moreButton.setOnClickListener(new RelatedDownloadButtonListener(this, video));
        return convertView;
    }
}
