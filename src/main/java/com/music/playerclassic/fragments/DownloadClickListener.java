/*
 * Click handler bound to one search result row: it opens the item's url through
 * YoutubeSearchFragment.openBrowser, then logs a download-click event and records a search
 * behavior tagged for the top download button.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.music.playerclassic.model.VideoItem;

final class DownloadClickListener implements View.OnClickListener {
    final VideoItem item;
    final YoutubeResultAdapter adapter;

    DownloadClickListener(YoutubeResultAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // openBrowser starts the browser only when the fragment's darkTheme flag is set; the two
        // logging calls below run either way.
        YoutubeSearchFragment.openBrowser(this.adapter.fragment, this.item.url);
        com.app.utils.AppEvents.logDownload(this.adapter.fragment.getActivity(), "Click_Dl_Button", "1");
        com.app.utils.BehaviorTracker.recordBehavior(this.adapter.fragment.getActivity(), "search", "dl_top");
    }
}
