/*
 * Handles a tap on a search result's download button. When the item has a url and the fragment's
 * darkTheme flag is set, it opens BrowserFragmentActivity with that url and a direct_parse flag.
 * In every case it then asks AdManager to load ads and logs the same download-click events as
 * DownloadClickListener.
 */
package com.music.playerclassic.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.model.VideoItem;

final class ParseClickListener implements View.OnClickListener {
    final VideoItem item;
    final YoutubeResultAdapter adapter;

    ParseClickListener(YoutubeResultAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        YoutubeSearchFragment fragment = this.adapter.fragment;
        String url = this.item.url;
        // TextUtils.isEmpty treats null and empty urls alike, so neither one starts the activity.
        if(!TextUtils.isEmpty(url) && fragment.darkTheme) {
            Intent intent = new Intent(fragment.getActivity(), BrowserFragmentActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("direct_parse", true);
            fragment.startActivity(intent);
        }
        AdManager.getInstance(this.adapter.getContext()).loadAds(3);
        com.app.utils.AppEvents.logDownload(this.adapter.fragment.getActivity(), "Click_Dl_Button", "1");
        com.app.utils.BehaviorTracker.recordBehavior(this.adapter.fragment.getActivity(), "search", "dl_top");
    }
}
