/*
 * Stand-in for the video stream of the stream extractor library the app's link parser used
 * (obfuscated org.a.a.a, not served): one downloadable video file of a video page.
 */
package org.stream.extractor;

public class VideoStream {
    public String url;
    /** The MediaFormat id of the file's container. */
    public int format;
    /** The picture size as shown to users, e.g. "720p". */
    public String resolution;
}
