package me.net.http.core;

import com.fw.basemodules.request.FormEntityBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Requests go to the base URL on this machine and come back as status, max age and a parsed body. */
@RunWith(RobolectricTestRunner.class)
public class RequestRoundTripTest {
    private HttpServer server;
    private String base;
    // what the server last saw
    private volatile String seenMethod, seenUri, seenType, seenBody;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                seenMethod = ex.getRequestMethod();
                seenUri = ex.getRequestURI().toString();
                seenType = ex.getRequestHeaders().getFirst("Content-Type");
                seenBody = new String(readAll(ex.getRequestBody()), "UTF-8");
                String path = ex.getRequestURI().getPath();
                String type = "application/json; charset=utf-8";
                String reply = "{\"data\":{\"source\":\"abc\"},\"items\":[{\"id\":1}]}";
                if (path.equals("/text")) {
                    type = "text/plain";
                    reply = "not json {";
                } else if (path.equals("/broken")) {
                    reply = "{\"data\":";
                }
                byte[] out = reply.getBytes("UTF-8");
                if ("gzip".equals(ex.getRequestHeaders().getFirst("Accept-Encoding"))) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gz = new GZIPOutputStream(zipped);
                    gz.write(out);
                    gz.close();
                    out = zipped.toByteArray();
                    ex.getResponseHeaders().set("Content-Encoding", "gzip");
                }
                ex.getResponseHeaders().set("Content-Type", type);
                ex.getResponseHeaders().set("Cache-Control", "public, max-age=60");
                ex.sendResponseHeaders(200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(BaseRequestConfig.BASE_URL_PROPERTY, base);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(BaseRequestConfig.BASE_URL_PROPERTY);
    }

    @Test
    public void getOfAUrlGivesStatusMaxAgeAndJsonBody() {
        HttpRequest task = HttpRequest.create(base + "/videos?id=a%2Cb");
        task.connectTimeout = 5000;
        task.readTimeout = 5000;
        ResponseResult res = task.execute();

        assertEquals("GET", seenMethod);
        assertEquals("/videos?id=a%2Cb", seenUri);
        assertEquals(200, res.getStatusCode());
        assertEquals(0, res.getErrorCode());
        assertEquals(60000L, res.getMaxAge());
        JSONObject json = (JSONObject) res.getBody();
        assertEquals("abc", json.optJSONObject("data").optString("source"));
        assertEquals(1, json.optJSONArray("items").optJSONObject(0).optInt("id"));
        // a missing key reads as the callers expect: no object, empty text
        assertNull(json.optJSONObject("pageInfo"));
        assertEquals("", json.optJSONObject("data").optString("nextPageToken"));
    }

    @Test
    public void configPostSendsJsonBodyAndQueryToThePathUnderTheBaseUrl() throws Exception {
        BaseRequestConfig config = new BaseRequestConfig("http://logs.example");
        config.setContentType("application/json");
        config.setAcceptEncodings(new String[]{"gzip"});
        config.addHeader("token", new Object[]{"t1"});
        ResponseResult res = config.setPath("log/facebook").addQueryParam("appid", "a b")
                .addFormParam("data", new JSONArray().put(new JSONObject().put("logType", 1))).executePost();

        assertEquals("POST", seenMethod);
        assertEquals("/log/facebook?appid=a+b", seenUri);
        assertEquals("application/json", seenType);
        assertEquals(1, new JSONObject(seenBody).getJSONArray("data").getJSONObject(0).getInt("logType"));
        // the gzip reply is unpacked
        assertEquals("abc", ((JSONObject) res.getBody()).optJSONObject("data").optString("source"));
    }

    @Test
    public void formEntityBuilderPostsAnUrlEncodedForm() {
        BaseRequestConfig config = new BaseRequestConfig("key");
        config.setContentType("application/x-www-form-urlencoded");
        config.entityBuilder = new FormEntityBuilder();
        config.setPath("stat/report");
        config.addFormParam("refer", "a&b=c");
        config.addFormParam("n", 2);
        ResponseResult res = config.executePost();

        assertEquals("/stat/report", seenUri);
        assertEquals("application/x-www-form-urlencoded", seenType);
        assertEquals("refer=a%26b%3Dc&n=2", seenBody);
        assertEquals(200, res.getStatusCode());
    }

    @Test
    public void textReplyIsAStringAndBrokenJsonIsAParseError() {
        ResponseResult text = new BaseRequestConfig("key").setPath("text").executeGet();
        assertEquals("not json {", text.getBody());
        assertEquals(0, text.getErrorCode());

        ResponseResult broken = new BaseRequestConfig("key").setPath("broken").executeGet();
        assertEquals(ResponseResult.ERROR_PARSE, broken.getErrorCode());
        assertNull(broken.getBody());
    }

    @Test
    public void unreachableServerGivesANegativeErrorCodeAndNoBody() throws IOException {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        ResponseResult res = HttpRequest.create("http://127.0.0.1:" + port + "/x").execute();
        assertTrue(res.getErrorCode() < 0);
        assertNull(res.getBody());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
