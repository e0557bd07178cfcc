package com.music.playerclassic.parser;

/**
 * What the info page of a video gives the stream resolver: the page it came from, the video's id,
 * title and image, and the values that build its stream URL.
 */
public final class VideoInfo {
    public String sourceUrl;
    public String videoId;
    public String title;
    public String imageUrl;
    public String createTime;
    public String streamParam;
    public String streamExtra;
}
