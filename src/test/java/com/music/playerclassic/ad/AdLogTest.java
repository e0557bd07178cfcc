package com.music.playerclassic.ad;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.fw.basemodules.util.PrefsStore;
import com.music.playerclassic.activities.SearchActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/**
 * An ad exposure on a player screen is logged to the backend, with the install source that the
 * backend gives; the backend here records what it is sent and answers as the stand-in's config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLogTest {
    private HttpServer backend;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.createContext("/", exchange -> {
            String body = new String(ConfigServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + "?" + exchange.getRequestURI().getQuery() + " " + body);
            byte[] reply = (path.equals("/source/query") ? "{\"data\":{\"source\":\"organic\"}}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        backend.start();
        System.setProperty("me.net.baseUrl", "http://127.0.0.1:" + backend.getAddress().getPort());
    }

    @After
    public void tearDown() {
        backend.stop(0);
    }

    private int count(String prefix) {
        int n = 0;
        for (String request : requests) {
            n += request.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    private String waitForLog() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (String request : requests) {
                if (request.startsWith("POST /log/facebook")) {
                    return request;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void anExposureIsLoggedWithTheSourceFetchedOnce() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ExposureParams params = new ExposureParams();
        params.key = "browser_native";
        params.firstPercent = 30;
        params.secondPercent = 70;
        params.index = 2;
        params.durationMs = 1;
        // what the screen's exposure manager tells its callback once the ad has been seen
        screen.mediaAdManager.callback.notifyExposed(params);

        String log = waitForLog();
        assertEquals(1, count("GET /source/query?appid=110 "));
        assertEquals("organic", PrefsStore.getInstance(screen).getReferServer());
        assertEquals("POST /log/facebook?appid=YOUR_APP_ID", log.substring(0, log.indexOf(' ', 5)));
        JSONArray data = new JSONObject(log.substring(log.indexOf(' ', 5) + 1)).getJSONArray("data");
        JSONObject entry = data.getJSONObject(0);
        assertEquals(1, entry.getInt("logType"));
        assertEquals("browser_native", entry.getString("placement"));
        assertEquals("organic", entry.getString("source"));
        assertEquals(1, entry.getInt("adType"));
        assertEquals(1, entry.getInt("count"));
        assertEquals("30-70-2", entry.getString("slotId"));

        // the next exposure reuses the stored source
        requests.clear();
        params.index = -1;
        screen.mediaAdManager.callback.notifyExposed(params);
        log = waitForLog();
        assertEquals(0, count("GET /source/query"));
        assertEquals("30-70", new JSONObject(log.substring(log.indexOf(' ', 5) + 1)).getJSONArray("data").getJSONObject(0).getString("slotId"));
    }
}
