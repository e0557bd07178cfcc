/*
 * Stand-in for the media format list of the stream extractor library the app's link parser used
 * (obfuscated org.a.a.a, not served): the container formats a stream may come in, each with the
 * id that streams carry in their format field.
 */
package org.stream.extractor;

public enum MediaFormat {
    MPEG_4(0),
    M4A(1);

    public final int id;

    MediaFormat(int id) {
        this.id = id;
    }
}
