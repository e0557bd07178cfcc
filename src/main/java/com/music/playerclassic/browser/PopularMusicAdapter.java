/*
 * Pages popular-music items into the list and binds each row. The page count is the static total
 * PopularMusicLoader stores in PopularMusicFragment, each page is fetched by a loader keyed by
 * page number with this adapter as its callbacks, and rows reuse a view holder.
 */
package com.music.playerclassic.browser;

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

public final class PopularMusicAdapter extends PagingArrayAdapter<VideoItem> {
    final PopularMusicFragment fragment;
    /**
     * Image box height and width in pixels, read once from dimension resources in the constructor
     * and applied on every bind.
     */
    private int itemHeight;
    private int itemWidth;

    public PopularMusicAdapter(PopularMusicFragment fragment, Activity activity, ListStateController listener) {
        super(activity, listener);
        this.fragment = fragment;
        this.itemWidth = this.fragment.getResources().getDimensionPixelSize(R.dimen.music_item_width);
        this.itemHeight = this.fragment.getResources().getDimensionPixelSize(R.dimen.music_item_height);
    }

    @Override
    public final int getPageCount() {
        // Zero until a loader has fetched channel info, and zero again after the fragment is
        // destroyed.
        return PopularMusicFragment.getTotalPages();
    }

    @Override
    public final void loadPage(int page) {
        // getLoaderManager needs an attached fragment, so page requests made before attach or
        // after detach are dropped.
        if (this.fragment.isAdded()) {
            // initLoader reuses an existing loader with the same id, so asking for a page twice
            // does not fetch it again; RetryClickListener uses restartLoader for a fresh fetch.
            this.fragment.getLoaderManager().initLoader(page, null, this);
        }
    }

    @Override
    public final Loader<List<VideoItem>> onCreateLoader(int i, Bundle bundle) {
        return new PopularMusicLoader(this.fragment, i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        PopularMusicViewHolder holder;
        VideoItem item = getItem(i);
        // A new row is inflated and its child views looked up once, then cached in a holder kept
        // as the view tag; recycled rows read the holder back.
        if (view == null) {
            holder = new PopularMusicViewHolder();
            view = LayoutInflater.from(this.activity).inflate( R.layout.ytm_list_item, viewGroup, false);
            holder.titleView = (TextView) view.findViewById(R.id.music_title);
            holder.channelView = (TextView) view.findViewById(R.id.music_channel);
            holder.viewsView = (TextView) view.findViewById(R.id.music_views);
            holder.durationView = (TextView) view.findViewById(R.id.music_duration);
            holder.imageView = (ImageView) view.findViewById(R.id.music_img);
            holder.imageLayout = view.findViewById(R.id.image_layout);
            holder.downloadButton = view.findViewById( R.id.dl_btn);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.divider = view.findViewById(R.id.divider);
            holder.moreLayout = view.findViewById(R.id.more_layout);
            holder.listNameView = (TextView) view.findViewById(R.id.music_list_name);
            view.setTag(holder);
        } else {
            holder = (PopularMusicViewHolder) view.getTag();
        }
        ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();

        // Forces the image box to the dimension-resource size; if the inflated layout gave it no
        // params, its size is left alone.
        if (params != null) {
            params.width = this.itemWidth;
            params.height = this.itemHeight;
            holder.imageLayout.setLayoutParams(params);
        }
        holder.titleView.setText(item.title);
        holder.channelView.setText(item.channelTitle);
        holder.viewsView.setText(this.fragment.getString(R.string.view_count, new Object[]{TimeUtils.formatNumberWithCommas(item.viewCount)}));
        holder.durationView.setText(TimeUtils.parseIsoDuration(item.duration));
        holder.viewsView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(item.thumbnailUrl, holder.imageView);
        holder.divider.setVisibility(View.GONE);
        // Only the first row shows the "more" header with the popular_music list name; every other
        // row hides it, which recycled rows depend on.
        if (i == 0) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.listNameView.setText(this.fragment.getString(R.string.popular_music));
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        // New listeners are built on each bind so a recycled row acts on the item it now shows,
        // not the one it showed before.
        holder.moreLayout.setOnClickListener(new MoreClickListener(this));
        holder.itemLayout.setOnClickListener(new ItemPlayClickListener(this, item));
        holder.downloadButton.setOnClickListener(new ItemDownloadClickListener(this, item));
        return view;
    }

    @Override
    public final int getCount() {
        return super.getCount();
    }
}
