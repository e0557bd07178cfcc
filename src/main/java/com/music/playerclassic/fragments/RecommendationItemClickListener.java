/*
 * Row tap on a recommended video; all of the work is delegated to DownloadedFragment.openBrowser.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.model.VideoItem;

final class RecommendationItemClickListener implements View.OnClickListener {
    final RecommendationAdapter adapter;
    /**
     * The item captured when the row was built; its url is read on each tap.
     */
    final VideoItem item;

    RecommendationItemClickListener(RecommendationAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Passes the item's url to DownloadedFragment.openBrowser together with the owning
        // fragment.
        DownloadedFragment.openBrowser(this.adapter.owner.fragment, item.url);
    }
}
