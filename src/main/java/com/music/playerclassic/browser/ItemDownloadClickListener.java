/*
 * Handles the download button on a popular-music row by handing the item URL to the parent
 * BrowserFragment, then requesting ads and logging the click.
 */
package com.music.playerclassic.browser;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.model.VideoItem;
import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;

final class ItemDownloadClickListener implements View.OnClickListener {
    final PopularMusicAdapter adapter;
    final VideoItem item;

    ItemDownloadClickListener(PopularMusicAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PopularMusicFragment fragment = this.adapter.fragment;
        String url = this.item.url;
        // A null or empty URL, or a parent that is not a BrowserFragment, skips the download but
        // not the ad request and logging that follow.
        if (!TextUtils.isEmpty(url)) {
            Fragment f = fragment.getParentFragment();
            if (f != null && (f instanceof BrowserFragment)) {
                ((BrowserFragment) f).downloadUrl(url);
            }
        }
        AdManager.getInstance(this.adapter.getContext()).loadAds(3);
        // The row's play listener logs this same event and behavior pair.
        AppEvents.logDownload(this.adapter.fragment.getActivity(), "Click_Dl_Button", "1");
        BehaviorTracker.recordBehavior(this.adapter.fragment.getActivity(), "toplist", "dl_top");
    }
}
