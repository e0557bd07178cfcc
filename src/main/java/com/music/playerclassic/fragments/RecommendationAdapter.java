/*
 * Renders recommended videos in the downloads fragment's recommendation list. Each getView call
 * inflates a fresh ytm_list_item row for its item, recolors it and sizes the cover from the
 * fragment. It fills title, channel, view count and duration, and loads the thumbnail. A row tap
 * opens the item, and the download button opens the browser on the item's url. The owning
 * RecommendationLoadTask gives access to the fragment.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.model.VideoItem;
import com.music.playerclassic.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

final class RecommendationAdapter extends ArrayAdapter<VideoItem> {
    /**
     * The task that built this adapter; its fragment field supplies the activity, the resources
     * and the cover size.
     */
    final RecommendationLoadTask owner;

    RecommendationAdapter(RecommendationLoadTask recommendationLoadTask, Context context, List<VideoItem> items) {
        // Resource id 0 is passed because getView inflates rows itself and never uses the base
        // class's layout.
        super(context, 0, items);
        this.owner = recommendationLoadTask;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VideoItem item = this.getItem(position);
        // A null item leaves convertView as it was passed in.
        if (item != null) {
            // convertView is never reused: a new row is inflated on every call, with parent's
            // layout params but not added to parent.
            convertView = LayoutInflater.from(this.owner.fragment.getActivity()).inflate(R.layout.ytm_list_item, parent, false);
            TextView title = (TextView) convertView.findViewById(R.id.music_title);
            TextView channel = (TextView) convertView.findViewById(R.id.music_channel);
            TextView views = (TextView) convertView.findViewById(R.id.music_views);
            TextView duration = (TextView) convertView.findViewById(R.id.music_duration);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.music_img);
            View image = convertView.findViewById(R.id.image_layout);
            View downloadButton = convertView.findViewById(R.id.dl_btn);
            LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            View divider = convertView.findViewById(R.id.divider);
            View moreLayout = convertView.findViewById(R.id.more_layout);
            TextView header = (TextView) convertView.findViewById(R.id.music_list_name);
            // The row, title, header, cover and divider are recolored in code for this list rather
            // than keeping the layout's colors.
            convertView.setBackgroundColor(owner.fragment.getResources().getColor(R.color.colorPrimaryDark));
            title.setTextColor(owner.fragment.getResources().getColor(R.color.white));
            header.setTextColor(owner.fragment.getResources().getColor(R.color.white));
            imageView.setBackgroundColor(owner.fragment.getResources().getColor(R.color.colorPrimary));
            divider.setBackgroundColor(owner.fragment.getResources().getColor(R.color.colorPrimary));
            convertView.setBackground(owner.fragment.getResources().getDrawable(R.drawable.list_item_bg));
            downloadButton.setBackground(owner.fragment.getResources().getDrawable(R.drawable.list_item_bg));
            moreLayout.setBackground(owner.fragment.getResources().getDrawable(R.drawable.list_item_bg));
            itemLayout.setBackground(owner.fragment.getResources().getDrawable(R.drawable.list_item_bg));
            // The cover is sized to the fragment's itemWidth and itemHeight. It is left
            // unchanged when the layout supplies no params.
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = owner.fragment.itemWidth;
                layoutParams.height = owner.fragment.itemHeight;
                image.setLayoutParams(layoutParams);
            }
            title.setText(item.title);
            channel.setText(item.channelTitle);
            views.setText(owner.fragment.getString(R.string.view_count, TimeUtils.formatNumberWithCommas(item.viewCount)));
            duration.setText(TimeUtils.parseIsoDuration(item.duration));
            views.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.thumbnailUrl, imageView);
            // The divider and the more button are hidden, so only the row tap and the download
            // button act here.
            divider.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            // New listeners capture this row's item, since the row is built anew on each call.
            itemLayout.setOnClickListener(new RecommendationItemClickListener(this, item));
            downloadButton.setOnClickListener(new RecommendationDownloadClickListener(this, item));
        }

        return convertView;
    }
}
