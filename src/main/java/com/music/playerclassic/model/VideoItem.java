package com.music.playerclassic.model;

/**
 * One online video of a search, playlist or related list: its id and page URL, then the details
 * (title, channel, thumbnail, duration, view count) that a second request fills in.
 */
public final class VideoItem {
    public String videoId;
    public String url;
    public String title;
    public String channelTitle;
    public String thumbnailUrl;
    /** ISO 8601 duration as the details reply gives it, e.g. "PT3M20S". */
    public String duration;
    /** The view count as the details reply gives it, digits only. */
    public String viewCount;

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
