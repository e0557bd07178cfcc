package com.music.playerclassic.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.activities.SearchActivity;
import com.music.playerclassic.config.ApiUrls;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The online tab of the search screen. Its URL templates are hidden: a query's request reaches
 * no server. The JSON that the search reads is then served on loopback, its template put where
 * the hidden one would be.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSearchTest {
    private ConfigServer backend;
    private HttpServer api;
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api.createContext("/search", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query);
            String token = query.substring(query.indexOf("pageToken=") + 10);
            String json = token.equals("P2") ? page("P3", "v3", "v4") : token.equals("P3") ? page("", "v5") : page("P2", "v1", "v2");
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        api.start();
    }

    private static String page(String next, String... ids) {
        StringBuilder items = new StringBuilder();
        for (String id : ids) {
            items.append(items.length() == 0 ? "" : ",").append("{\"id\":{\"videoId\":\"").append(id).append("\"}}");
        }
        return "{\"nextPageToken\":\"" + next + "\",\"pageInfo\":{\"totalResults\":45,\"resultsPerPage\":20},\"items\":[" + items + "]}";
    }

    @After
    public void tearDown() {
        api.stop(0);
        backend.stop();
        ApiUrls.searchUrl = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static YoutubeSearchFragment onlineTab(SearchActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YoutubeSearchFragment) {
                return (YoutubeSearchFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aQueryPagesThroughItsResultsAndARowOpensTheBrowser() throws Exception {
        // the hidden template: the request fails and the tab says there are no results
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        YoutubeSearchFragment tab = onlineTab(first.get());
        tab.onResult("rock");
        String noResults = first.get().getString(R.string.no_result_hint);
        waitFor(() -> noResults.equals(tab.emptyTitle.getText().toString()));
        assertEquals(noResults, tab.emptyTitle.getText().toString());
        assertEquals(View.VISIBLE, tab.emptyLayout3.getVisibility());
        assertEquals(View.GONE, tab.loadingLayout3.getVisibility());
        first.pause().stop().destroy();

        // the search's JSON: 45 results are three pages of 20; each page follows the last one's token
        ApiUrls.searchUrl = "http://127.0.0.1:" + api.getAddress().getPort() + "/search?q=%s&hl=%s&gl=%s&pageToken=%s";
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        YoutubeSearchFragment results = onlineTab(activity);
        results.onResult("rock");
        waitFor(() -> results.adapter.getCount() == 2);
        ListView list = results.getListView();
        for (int rows = 2; rows < 5; rows = results.adapter.getCount()) {
            // the list scrolled down to its last row, the loading footer still below
            results.adapter.onScroll(list, 0, rows, rows + 1);
            int before = rows;
            waitFor(() -> results.adapter.getCount() > before);
        }
        assertEquals(5, results.adapter.getCount());
        assertEquals("v5", results.adapter.getItem(4).videoId);
        assertTrue(queries.get(0).startsWith("q=rock&"));
        // a fourth request past the last page takes the footer away and the paging stops
        results.adapter.onScroll(list, 0, 5, 6);
        waitFor(() -> list.getFooterViewsCount() == 0);
        assertEquals(0, list.getFooterViewsCount());
        results.adapter.onScroll(list, 0, 5, 5);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, queries.size());
        assertEquals(5, results.adapter.getCount());

        // a row opens the browser on the video's page (hidden, so empty)
        View row = results.adapter.getView(0, null, list);
        row.findViewById(R.id.item_layout).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserFragmentActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("", browser.getStringExtra("url"));
        // the download button preloads the download ad; with no page URL no parse starts
        row.findViewById(R.id.dl_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> AdManager.getInstance(activity).getPrimaryItem(3) != null);
        assertNotNull(AdManager.getInstance(activity).getPrimaryItem(3));
    }
}
