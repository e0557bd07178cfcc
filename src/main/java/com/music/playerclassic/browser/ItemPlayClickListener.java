/*
 * Handles a tap on a popular-music row by opening its URL in the parent BrowserFragment, then logs
 * the same download-click event and "dl_top" behavior as the download button.
 */
package com.music.playerclassic.browser;

import android.view.View;

import com.music.playerclassic.model.VideoItem;
import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;

final class ItemPlayClickListener implements View.OnClickListener {
    final PopularMusicAdapter adapter;
    final VideoItem item;

    ItemPlayClickListener(PopularMusicAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // openInBrowser does nothing unless the fragment's parent is a BrowserFragment.
        PopularMusicFragment.openInBrowser(this.adapter.fragment, this.item.url);
        AppEvents.logDownload(this.adapter.fragment.getActivity(), "Click_Dl_Button", "1");
        BehaviorTracker.recordBehavior(this.adapter.fragment.getActivity(), "toplist", "dl_top");
    }
}
