/*
 * Loads recommended videos and shows up to three of them in the downloads fragment. doInBackground
 * asks YoutubePlaylistRequest for results keyed by the fragment's mediaPath and returns the video
 * list. onPostExecute either fills the recommendation list once, with header, footer and adapter,
 * or hides the panel and shows the content list.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.model.SearchResult;
import com.music.playerclassic.model.VideoItem;
import com.music.playerclassic.search.YoutubePlaylistRequest;

import java.util.List;

final class RecommendationLoadTask extends AsyncLoadTask {
    final DownloadedFragment fragment;

    RecommendationLoadTask(DownloadedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // A null SearchResult becomes a null result, which onPostExecute treats like an empty
        // list.
        SearchResult searchResult = (SearchResult) new YoutubePlaylistRequest(this.fragment.getActivity()).load(this.fragment.mediaPath, "");
        return searchResult != null ? searchResult.videos : null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<VideoItem> items = (List) result;
        // Nothing happens once the fragment is detached, since its views and activity can no
        // longer be used.
        if (this.fragment.isAdded()) {
            if (items != null && items.size() > 0 && this.fragment.recommendMusicLayout.getVisibility() == View.VISIBLE && this.fragment.recommendMusicList.getAdapter() == null && this.fragment.title.equals("MUSIC")) {
                this.fragment.recommendMusicLayout.setVisibility(View.VISIBLE);
                // Show at most three recommendations
                if (items.size() >= 3) {
                    // subList keeps the first three, e.g. 10 items become items 0 to 2, while
                    // lists of one or two items are used whole.
                    items = items.subList(0, 3);
                }

                // The header and footer are added only when none exist, so a repeated load does
                // not stack them.
                if (this.fragment.recommendMusicList.getHeaderViewsCount() == 0) {
                    this.fragment.recommendMusicList.addHeaderView(DownloadedFragment.createRecommendHeader(this.fragment));
                }

                if (this.fragment.recommendMusicList.getFooterViewsCount() == 0) {
                    this.fragment.recommendMusicList.addFooterView(DownloadedFragment.createRecommendFooter(this.fragment));
                }

                this.fragment.recommendMusicList.setAdapter(new RecommendationAdapter(this, this.fragment.getActivity(), items));
            } else {
                // Empty results, a hidden panel, an existing adapter or a non-music list all hide
                // the panel, and the list with its empty view shows in its place.
                this.fragment.recommendMusicLayout.setVisibility(View.GONE);
                this.fragment.contentLayout.setVisibility(View.VISIBLE);
            }
        }

    }
}
