/*
 * Background loader for one page of popular music. It first fetches channel info for the
 * fragment's country code, which supplies the shared page total, then fetches the playlist page
 * named by the fragment's saved token, stores the returned next token, and returns that page's
 * videos.
 */
package com.music.playerclassic.browser;

import android.os.Handler;

import com.music.playerclassic.listbase.BaseAsyncLoader;
import com.music.playerclassic.model.SearchResult;
import com.music.playerclassic.model.VideoItem;
import com.music.playerclassic.model.YoutubeChannelInfo;
import com.music.playerclassic.search.YoutubeChannelRequest;
import com.music.playerclassic.search.YoutubePlaylistRequest;

import java.util.List;

public final class PopularMusicLoader extends BaseAsyncLoader<VideoItem> {
    private int page;
    private PopularMusicFragment fragment;

    public PopularMusicLoader(PopularMusicFragment fragment, int page2) {
        super(fragment.getActivity());
        this.page = page2;
        this.fragment = fragment;
    }

    @Override
    public final List<VideoItem> loadInBackground() {
        SearchResult searchResult = null;
        String str = this.fragment.nextPageToken;
        Handler handler = this.fragment.handler;
        PopularMusicFragment popularMusicFragment = this.fragment;

        // shows the empty layout if nothing has been loaded after 10 seconds
        handler.postDelayed(new LoadTimeoutTask(popularMusicFragment), 10000);

        // Without channel info no playlist request is made and the method returns null.
        YoutubeChannelInfo youtubeChannelInfo = (YoutubeChannelInfo) new YoutubeChannelRequest(this.fragment.getActivity()).load(this.fragment.countryCode);
        if (youtubeChannelInfo != null) {
            PopularMusicFragment.totalPages = youtubeChannelInfo.totalPages;
            YoutubePlaylistRequest playlistRequest = new YoutubePlaylistRequest(this.fragment.getActivity());
            PopularMusicFragment popularMusicFragment2 = this.fragment;
            // A null token is sent as an empty string.
            if (str == null) {
                str = "";
            }
            searchResult = (SearchResult) playlistRequest.load(popularMusicFragment2.countryCode, str);
            if (searchResult != null) {
                // Overwritten after each successful request, so the next loader sends the token
                // this response returned.
                this.fragment.nextPageToken = searchResult.nextPageToken;
            }
        }
        // A failure of either request reaches the base loader as a null list.
        if (searchResult != null) {
            return searchResult.videos;
        }
        return null;
    }
}
