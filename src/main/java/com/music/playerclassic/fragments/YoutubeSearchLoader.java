package com.music.playerclassic.fragments;

import java.net.URLEncoder;
import java.util.List;

import com.music.playerclassic.listbase.BaseAsyncLoader;
import com.music.playerclassic.model.VideoItem;
import com.music.playerclassic.paging.SearchPage;
import com.music.playerclassic.search.SearchRequest;

public final class YoutubeSearchLoader extends BaseAsyncLoader<VideoItem> {
    private YoutubeSearchFragment fragment;

    public YoutubeSearchLoader(YoutubeSearchFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public final List<VideoItem> loadInBackground() {
        String token = this.fragment.nextToken;
        String query = this.fragment.query;
        // Falls back to the empty state if no results show up within ten seconds.
        this.fragment.handler.removeCallbacks(this.fragment.timeoutTask);
        this.fragment.handler.postDelayed(this.fragment.timeoutTask, 10000L);
        SearchPage result = (SearchPage) new SearchRequest(this.fragment.getActivity()).load(URLEncoder.encode(query), token == null ? "" : token);
        // A load that a newer search has outrun leaves that search's paging alone.
        if(result != null && query.equals(this.fragment.query)) {
            YoutubeSearchFragment.totalResults = result.pageCount;
            this.fragment.nextToken = result.data.nextPageToken;
            return result.data.videos;
        }

        return null;
    }
}
