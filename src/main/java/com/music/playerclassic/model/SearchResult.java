package com.music.playerclassic.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of online videos and the token that asks for the next page.
 */
public final class SearchResult {
    public final List<VideoItem> videos = new ArrayList<VideoItem>();
    public String nextPageToken;

    public final void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public final void addVideo(VideoItem video) {
        videos.add(video);
    }

    /** The video at index, or null when the page holds fewer videos. */
    public final VideoItem getVideo(int index) {
        return index >= 0 && index < videos.size() ? videos.get(index) : null;
    }
}
