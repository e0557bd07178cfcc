/*
 * Holds the first video's title, channel title and thumbnail, plus the videos listed after it.
 */
package com.music.playerclassic.search;

import com.music.playerclassic.model.VideoItem;

import java.util.List;

public final class YoutubeResult {
	public String title;
	public String channelTitle;
	public String thumbnailUrl;
	public List<VideoItem> relatedVideos;
}
