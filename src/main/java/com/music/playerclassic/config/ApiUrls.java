package com.music.playerclassic.config;

/**
 * URL templates, patterns and site addresses of the online jobs. Their encoded constants are
 * absent from the source, so each holds what the hidden source gives for an absent value: the
 * fields start null and their users fill them through the identity helpers of UrlUtils, and the
 * methods return the empty string. The jobs that use them therefore reach their request and fail.
 */
public final class ApiUrls {
    // search
    public static String searchUrl;
    public static String relatedVideosUrl;
    public static String playlistItemsUrl;
    public static String channelDetailsUrl;
    // browser
    public static String popularUrlFormat;
    public static String downloadPattern;
    // link parsing
    public static String videoLinkFormat;
    public static String idCleanupPattern;
    public static String keyMarker;
    public static String requestFormFormat;
    public static String thirdPartyReferer;
    public static String thirdPartyInfoFormat;
    public static String thirdPartyDownloadFormat;
    public static String videoUrlFormat;
    public static String infoUrlFormat;
    public static String streamUrlFormat;

    /**
     * The parser site's address, with or without its trailing part; hidden, so empty.
     */
    public static String getSiteUrl(boolean full) {
        return "";
    }

    /**
     * The country name shown when the country code matches none; hidden, so empty.
     */
    public static String getBaseUrl() {
        return "";
    }

    /**
     * The country code used when none is known; hidden, so empty.
     */
    public static String getDefaultCountry() {
        return "";
    }

    /**
     * A video's page, formatted with its id; hidden, so empty.
     */
    public static String getVideoPageUrl() {
        return "";
    }

    /**
     * The details of videos, formatted with their comma-separated ids; hidden, so empty.
     */
    public static String getVideoDetailsUrl() {
        return "";
    }
}
