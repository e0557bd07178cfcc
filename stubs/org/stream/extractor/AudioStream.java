/*
 * Stand-in for the audio stream of the stream extractor library the app's link parser used
 * (obfuscated org.a.a.a, not served): one downloadable audio track of a video page.
 */
package org.stream.extractor;

public class AudioStream {
    public String url;
    /** The MediaFormat id of the track's container. */
    public int format;
}
