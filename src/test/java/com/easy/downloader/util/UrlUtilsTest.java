package com.easy.downloader.util;

import org.junit.Test;

import java.net.URI;

import static org.junit.Assert.assertEquals;

/** A download link is made parseable before it is enqueued. */
public class UrlUtilsTest {

    @Test
    public void escapesWhatAUriMayNotHoldAndKeepsTheRest() throws Exception {
        String url = UrlUtils.encode("http://host.example/a b/é.mp3?x=1&y=%20z#t");
        assertEquals("http://host.example/a%20b/%C3%A9.mp3?x=1&y=%20z#t", url);
        assertEquals("/a b/é.mp3", new URI(url).getPath());
    }
}
