package com.music.playerclassic.browser;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.config.ApiUrls;
import com.music.playerclassic.util.AppPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The popular list on the browser's home page. Its URL templates are hidden: the request reaches
 * no server. The JSON that the list reads (the channel's item count, the playlist's pages) is
 * then served on loopback, its templates put where the hidden ones would be.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularMusicTest {
    private ConfigServer backend;
    private HttpServer api;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
        // a country of its own keeps this list's day cache apart from other tests'
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putString("country_code", "ZZ").commit();
        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            requests.add(exchange.getRequestURI().getPath() + "?" + query);
            String json;
            if (exchange.getRequestURI().getPath().equals("/channel")) {
                json = "{\"items\":[{\"contentDetails\":{\"itemCount\":25}}]}";
            } else {
                String token = query.substring(query.indexOf("pageToken=") + 10);
                json = token.equals("T2") ? page("T3", "a3", "a4") : token.equals("T3") ? page("", "a5") : page("T2", "a1", "a2");
            }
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
            items.append(items.length() == 0 ? "" : ",").append("{\"contentDetails\":{\"videoId\":\"").append(id).append("\"}}");
        }
        return "{\"nextPageToken\":\"" + next + "\",\"items\":[" + items + "]}";
    }

    @After
    public void tearDown() {
        api.stop(0);
        backend.stop();
        ApiUrls.channelDetailsUrl = null;
        ApiUrls.playlistItemsUrl = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static BrowserFragment browser(BrowserFragmentActivity activity) {
        return (BrowserFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowserFragment.class.getName());
    }

    private static PopularMusicFragment popular(BrowserFragmentActivity activity) {
        return (PopularMusicFragment) browser(activity).getChildFragmentManager().findFragmentById(R.id.popular_container);
    }

    @Test
    public void theHomePageListsThePopularPagesAndItsButtonsOpenTheBrowser() throws Exception {
        // the hidden templates: the request fails and the home page shows the timeout, with retry
        ActivityController<BrowserFragmentActivity> first = Robolectric.buildActivity(BrowserFragmentActivity.class).setup();
        PopularMusicFragment failed = popular(first.get());
        waitFor(() -> failed.emptyLayout2.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failed.emptyLayout2.getVisibility());
        assertEquals(View.GONE, failed.loadingLayout2.getVisibility());
        failed.emptyLayout2.findViewById(R.id.music_empty_button).performClick();
        assertEquals(View.VISIBLE, failed.loadingLayout2.getVisibility());
        waitFor(() -> failed.emptyLayout2.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.loadingLayout2.getVisibility());
        first.pause().stop().destroy();

        // the lists' JSON: 25 items are three pages of ten; each page follows the last one's token
        String base = "http://127.0.0.1:" + api.getAddress().getPort();
        ApiUrls.channelDetailsUrl = base + "/channel?c=%s";
        ApiUrls.playlistItemsUrl = base + "/playlist?c=%s&pageToken=%s";
        BrowserFragmentActivity activity = Robolectric.buildActivity(BrowserFragmentActivity.class).setup().get();
        PopularMusicFragment list = popular(activity);
        waitFor(() -> list.adapter.getCount() == 2);
        ListView listView = list.getListView();
        for (int rows = 2; rows < 5; rows = list.adapter.getCount()) {
            // the list scrolled down to its last row, the loading footer still below
            list.adapter.onScroll(listView, 0, rows, rows + 1);
            int before = rows;
            waitFor(() -> list.adapter.getCount() > before);
        }
        assertEquals(5, list.adapter.getCount());
        assertEquals("a5", list.adapter.getItem(4).videoId);
        // past the last page the footer goes; that page (the first again) comes from the day cache
        list.adapter.onScroll(listView, 0, 5, 6);
        waitFor(() -> listView.getFooterViewsCount() == 0);
        assertEquals(0, listView.getFooterViewsCount());
        assertEquals("/channel?c=ZZ", requests.get(0));
        assertEquals(4, requests.size());

        // a row plays in the browser (the video page is hidden, so empty), "more" opens the list's page
        BrowserFragment browser = browser(activity);
        View row = list.adapter.getView(0, null, listView);
        row.findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, browser.webLayout.getVisibility());
        assertEquals(1, browser.tabs.size());
        row.findViewById(R.id.more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, browser.tabs.size());
        assertSame(browser.tabs.get(1), browser.currentTab);
        // the download button preloads the download ad; with no page URL no parse starts
        row.findViewById(R.id.dl_btn).performClick();
        waitFor(() -> AdManager.getInstance(activity).getPrimaryItem(3) != null);
        assertNotNull(AdManager.getInstance(activity).getPrimaryItem(3));
        assertEquals(0, browser.parsingUrls.size());
    }
}
