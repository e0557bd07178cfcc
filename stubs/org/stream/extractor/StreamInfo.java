/*
 * Stand-in for the stream info of the stream extractor library the app's link parser used
 * (obfuscated org.a.a.a, not served): what was extracted from one video page.
 */
package org.stream.extractor;

import java.util.List;

public class StreamInfo {
    public String title;
    public String uploader;
    public String thumbnailUrl;
    /** Length in seconds. */
    public long duration;
    public List<VideoStream> videoStreams;
    public List<AudioStream> audioStreams;
    public List<StreamInfoItem> relatedStreams;
}
