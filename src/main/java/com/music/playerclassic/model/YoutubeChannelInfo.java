package com.music.playerclassic.model;

/**
 * What the popular list needs of its channel: how many pages its items fill.
 */
public final class YoutubeChannelInfo {
    public int totalPages;
}
