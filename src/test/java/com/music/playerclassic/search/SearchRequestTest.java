package com.music.playerclassic.search;

import com.music.playerclassic.config.ApiUrls;
import com.music.playerclassic.model.SearchResult;
import com.music.playerclassic.paging.SearchPage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The online requests read their replies as the search API gives them; the API is a server on
 * loopback here, its URL templates put where the hidden ones would be.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {
    private HttpServer server;
    private String base;
    private int hits;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/search", exchange -> reply(exchange, "{\"nextPageToken\":\"P2\","
                + "\"pageInfo\":{\"totalResults\":45,\"resultsPerPage\":20},"
                + "\"items\":[{\"id\":{\"videoId\":\"v1\"}},{\"id\":{\"kind\":\"channel\"}},{\"id\":{\"videoId\":\"v2\"}}]}"));
        server.createContext("/playlist", exchange -> reply(exchange, "{\"nextPageToken\":\"N\","
                + "\"items\":[{\"contentDetails\":{\"videoId\":\"a1\"}},{\"contentDetails\":{}}]}"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void reply(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        hits++;
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
        ApiUrls.searchUrl = null;
        ApiUrls.playlistItemsUrl = null;
    }

    @Test
    public void aSearchReplyGivesItsVideosAndPageCount() {
        ApiUrls.searchUrl = base + "/search?q=%s&hl=%s&gl=%s&pageToken=%s";
        SearchPage page = (SearchPage) new SearchRequest(RuntimeEnvironment.getApplication()).load("rock", "");
        // 45 results at 20 a page: three pages; items without a video id are no rows
        assertEquals(3, page.pageCount);
        assertEquals(20, page.resultsPerPage);
        assertEquals(2, page.data.videos.size());
        assertEquals("v1", page.data.videos.get(0).videoId);
        assertEquals("v2", page.data.videos.get(1).videoId);
        assertEquals("P2", page.data.nextPageToken);
    }

    @Test
    public void aSearchPagesThroughAtMostFourHundredResults() {
        server.createContext("/many", exchange -> reply(exchange, "{\"pageInfo\":{\"totalResults\":1000000},\"items\":[]}"));
        ApiUrls.searchUrl = base + "/many?q=%s&hl=%s&gl=%s&pageToken=%s";
        SearchPage page = (SearchPage) new SearchRequest(RuntimeEnvironment.getApplication()).load("rock", "");
        assertEquals(20, page.pageCount);
        assertEquals(0, page.data.videos.size());
    }

    @Test
    public void aPlaylistPageIsKeptForADay() {
        ApiUrls.playlistItemsUrl = base + "/playlist?c=%s&pageToken=%s";
        YoutubePlaylistRequest request = new YoutubePlaylistRequest(RuntimeEnvironment.getApplication());
        SearchResult first = (SearchResult) request.load("US", "t1");
        assertEquals(1, first.videos.size());
        assertEquals("a1", first.videos.get(0).videoId);
        assertEquals("N", first.nextPageToken);
        // the same page again comes from the cache, without a request
        server.stop(0);
        assertSame(first, request.load("US", "t1"));
        assertEquals(1, hits);
        // another page is no cache hit: with the server gone there is nothing
        assertNull(request.load("US", "t2"));
    }
}
