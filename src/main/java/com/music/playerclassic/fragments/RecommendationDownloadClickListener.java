/*
 * Download button of a recommended video. When the item has a url, it opens
 * BrowserFragmentActivity with that url and direct_parse set to true; in every case it then calls
 * AdManager.loadAds.
 */
package com.music.playerclassic.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.model.VideoItem;

final class RecommendationDownloadClickListener implements View.OnClickListener {
    final RecommendationAdapter adapter;
    final VideoItem item;

    RecommendationDownloadClickListener(RecommendationAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        DownloadedFragment fragment = this.adapter.owner.fragment;
        String url = item.url;

        // An empty or null url skips the browser, but the ad load below still runs.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(fragment.getActivity(), BrowserFragmentActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("direct_parse", true);
            fragment.startActivity(intent);
        }
        AdManager.getInstance(this.adapter.getContext()).loadAds(3);
    }
}
