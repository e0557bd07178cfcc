/*
 * Stand-in for the stream list item of the stream extractor library the app's link parser used
 * (obfuscated org.a.a.a, not served): a video listed on a page, such as a related video.
 */
package org.stream.extractor;

public class StreamInfoItem {
    public String title;
    public String uploader;
    public String thumbnailUrl;
    /** The address of the video's own page. */
    public String url;
    public long viewCount;
    /** Length in seconds. */
    public long duration;
}
