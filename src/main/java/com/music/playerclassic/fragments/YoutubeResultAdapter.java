/*
 * Feeds VideoItem search results page by page into the search fragment's ListView through
 * PagingArrayAdapter. Each page request starts a loader keyed by the page id, and onCreateLoader
 * builds a YoutubeSearchLoader that reads the fragment's current query and next-page token. Rows
 * are bound through a ResultViewHolder and styled dark when the fragment's darkTheme flag is set.
 * Each row is wired to DownloadClickListener for the whole row and to ParseClickListener for the
 * download button.
 */
package com.music.playerclassic.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.listbase.ListStateController;
import com.music.playerclassic.listbase.PagingArrayAdapter;
import com.music.playerclassic.model.VideoItem;
import com.music.playerclassic.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class YoutubeResultAdapter extends PagingArrayAdapter<VideoItem> {
    private int itemHeight;
    private int itemWidth;
    final YoutubeSearchFragment fragment;

    public YoutubeResultAdapter(YoutubeSearchFragment fragment, Activity activity, ListStateController listener) {
        super(activity, listener);
        this.fragment = fragment;
        // The thumbnail box size is read once from dimension resources and applied to every row in
        // getView.
        this.itemWidth = fragment.getResources().getDimensionPixelSize(R.dimen.music_item_width);
        this.itemHeight = fragment.getResources().getDimensionPixelSize(R.dimen.music_item_height);
    }

    @Override
    public final int getPageCount() {
        // The page count is the static total that YoutubeSearchLoader sets from each accepted
        // result and that the fragment's onDestroy resets to 0.
        return YoutubeSearchFragment.getTotalResults();
    }

    @Override
    public final void loadPage(int id) {
        // initLoader reuses an existing loader with the same id rather than starting a new one;
        // requests made while the fragment is not added are dropped.
        if(this.fragment.isAdded()) {
            this.fragment.getLoaderManager().initLoader(id, null, this);
        }
    }

    @Override
    public final Loader<List<VideoItem>> onCreateLoader(int id, Bundle args) {
        // The loader ignores id and args; the page it fetches depends only on the fragment's
        // nextToken at load time.
        YoutubeSearchLoader loader = new YoutubeSearchLoader(this.fragment);
        return loader;
    }

    @Override
    public final int getCount() {
        return super.getCount();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        VideoItem item = this.getItem(position);
        // A null convertView means a fresh row, so it is inflated once and its children are cached
        // in a holder tagged on the view; recycled rows reuse that holder.
        if(convertView == null) {
            holder = new ResultViewHolder();
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.ytm_list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.music_title);
            holder.channel = (TextView) convertView.findViewById(R.id.music_channel);
            holder.views = (TextView) convertView.findViewById(R.id.music_views);
            holder.duration = (TextView) convertView.findViewById(R.id.music_duration);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.music_img);
            holder.imageLayout = convertView.findViewById(R.id.image_layout);
            holder.downloadButton = convertView.findViewById(R.id.dl_btn);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.moreLayout = convertView.findViewById(R.id.more_layout);
            holder.listName = (TextView) convertView.findViewById(R.id.music_list_name);
            convertView.setTag(holder);
        }
        else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        // Dark styling is reapplied on every bind; the later setBackground call replaces the row's
        // plain color with the list_item_bg drawable.
        if(this.fragment.darkTheme) {
            convertView.setBackgroundColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
            holder.title.setTextColor(this.fragment.getResources().getColor(R.color.white));
            holder.listName.setTextColor(this.fragment.getResources().getColor(R.color.white));
            holder.thumbnail.setBackgroundColor(this.fragment.getResources().getColor(R.color.colorPrimary));
            holder.divider.setBackgroundColor(this.fragment.getResources().getColor(R.color.colorPrimary));
            convertView.setBackground(this.fragment.getResources().getDrawable(R.drawable.list_item_bg));
            holder.downloadButton.setBackground(this.fragment.getResources().getDrawable(R.drawable.list_item_bg));
            holder.moreLayout.setBackground(this.fragment.getResources().getDrawable(R.drawable.list_item_bg));
            holder.itemLayout.setBackground(this.fragment.getResources().getDrawable(R.drawable.list_item_bg));
        }

        ViewGroup.LayoutParams layoutParams = holder.imageLayout.getLayoutParams();
        // A row whose image layout has no params yet keeps the layout's own size.
        if(layoutParams != null) {
            layoutParams.width = this.itemWidth;
            layoutParams.height = this.itemHeight;
            holder.imageLayout.setLayoutParams(layoutParams);
        }

        holder.title.setText(item.title);
        holder.channel.setText(item.channelTitle);
        holder.views.setText(this.fragment.getString(R.string.view_count, new Object[]{TimeUtils.formatNumberWithCommas(item.viewCount)}));
        holder.duration.setText(TimeUtils.parseIsoDuration(item.duration));
        // Visibility is set on every bind because a recycled row may still carry settings from
        // another position.
        holder.views.setVisibility(0);
        ImageLoader.getInstance().displayImage(item.thumbnailUrl, holder.thumbnail);
        holder.divider.setVisibility(8);
        // Only the first row in the light theme gets the popular-music header; with darkTheme as
        // the fragment's constructor sets it, the header stays hidden.
        if(position == 0 && !this.fragment.darkTheme) {
            holder.moreLayout.setVisibility(0);
            holder.listName.setText(this.fragment.getString(R.string.popular_music));
        }
        else {
            holder.moreLayout.setVisibility(8);
        }

        // New listeners are made on each bind, so a recycled row always acts on the item now at
        // its position.
        holder.itemLayout.setOnClickListener(new DownloadClickListener(this, item));
        holder.downloadButton.setOnClickListener(new ParseClickListener(this, item));
        return convertView;
    }
}
