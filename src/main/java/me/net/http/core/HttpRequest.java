package me.net.http.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request on a plain HttpURLConnection. execute() never throws: a failed connection gives
 * a ResponseResult with a negative error code.
 */
public final class HttpRequest {
    public int connectTimeout = 15000;
    public int readTimeout = 15000;

    final String url;
    String method = "GET";
    final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
    byte[] body;
    ResponseHandler responseHandler = new ResponseHandler();

    HttpRequest(String url) {
        this.url = url;
    }

    /** A GET of the given absolute URL. */
    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    void addHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<String>();
            headers.put(name, values);
        }
        values.add(value);
    }

    public ResponseResult execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            return responseHandler.handle(connection);
        } catch (IOException | RuntimeException e) {
            // a RuntimeException: e.g. a URL whose host the platform rejects
            return ResponseResult.error(0, ResponseResult.ERROR_NETWORK);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
