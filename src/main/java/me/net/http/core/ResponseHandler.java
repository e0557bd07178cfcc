package me.net.http.core;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Reads a reply into a ResponseResult: a gzip body is unpacked, a JSON body (by its Content-Type)
 * is parsed, any other body is kept as text.
 */
public class ResponseHandler {
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";\\s]+)");

    public ResponseResult handle(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] data = new byte[0];
        if (in != null) {
            try {
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                data = readAll(in);
            } finally {
                in.close();
            }
        }

        long maxAge = 0;
        String cacheControl = connection.getHeaderField("Cache-Control");
        if (cacheControl != null) {
            Matcher m = MAX_AGE.matcher(cacheControl);
            if (m.find()) {
                maxAge = Long.parseLong(m.group(1)) * 1000L;
            }
        }

        if (data.length == 0) {
            return new ResponseResult(status, 0, null, maxAge);
        }
        String contentType = connection.getContentType();
        String text = new String(data, charsetOf(contentType));
        if (contentType != null && contentType.toLowerCase(Locale.US).contains("json")) {
            try {
                return new ResponseResult(status, 0, new JSONTokener(text).nextValue(), maxAge);
            } catch (JSONException e) {
                return ResponseResult.error(status, ResponseResult.ERROR_PARSE);
            }
        }
        return new ResponseResult(status, 0, text, maxAge);
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            Matcher m = CHARSET.matcher(contentType);
            if (m.find()) {
                try {
                    return Charset.forName(m.group(1));
                } catch (IllegalArgumentException ignored) {
                    // an unknown charset falls back to UTF-8
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
