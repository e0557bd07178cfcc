package me.net.http.core;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the in-house backend: a path under its base URL, query and form params, headers,
 * and the builders that make the request and read the reply.
 *
 * The base URL is the system property "me.net.baseUrl", read at each request, by default
 * http://127.0.0.1:8080 on this machine.
 */
public class BaseRequestConfig {
    public static final String BASE_URL_PROPERTY = "me.net.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";
    private static final String TAG = "BaseRequestConfig";

    /** Logs each request and its status. */
    public boolean debug;
    public RequestBuilder requestBuilder = new RequestBuilder();
    public EntityBuilder entityBuilder = new EntityBuilder();
    public ResponseHandler responseHandler = new ResponseHandler();

    /** An app key, or a host (e.g. "http://logs.example") that the base URL stands in for. */
    protected final String appKey;
    String path;
    String contentType;
    final Map<String, String> headers = new LinkedHashMap<String, String>();
    final Map<String, String> queryParams = new LinkedHashMap<String, String>();
    final RequestParams formParams = new RequestParams(null);

    public BaseRequestConfig(String appKey) {
        this.appKey = appKey;
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /** The Content-Type of a POST body; null leaves it to the EntityBuilder. */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setAcceptTypes(String[] types) {
        headers.put("Accept", join(types));
    }

    public void setAcceptEncodings(String[] encodings) {
        headers.put("Accept-Encoding", join(encodings));
    }

    /** Sets the header to the values, comma-separated. */
    public void addHeader(String name, Object[] values) {
        headers.put(name, join(values));
    }

    /** Sends the option as a query param, "true" or "false". */
    public void setOption(String option, boolean value) {
        queryParams.put(option, String.valueOf(value));
    }

    /** The path under the base URL. */
    public BaseRequestConfig setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseRequestConfig addQueryParam(String key, String value) {
        queryParams.put(key, value);
        return this;
    }

    /** A param of the POST body. */
    public BaseRequestConfig addFormParam(String key, Object value) {
        formParams.put(key, value);
        return this;
    }

    public ResponseResult executeGet() {
        return execute("GET");
    }

    public ResponseResult executePost() {
        return execute("POST");
    }

    private ResponseResult execute(String method) {
        HttpRequest request;
        try {
            request = requestBuilder.build(this, method);
        } catch (IOException e) {
            return ResponseResult.error(0, ResponseResult.ERROR_NETWORK);
        }
        ResponseResult result = request.execute();
        if (debug) {
            Log.d(TAG, method + " " + request.url + " " + this + " -> " + result.getStatusCode() + "/" + result.getErrorCode());
        }
        return result;
    }

    private static String join(Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(v);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "appKey=" + appKey + " path=" + path + " query=" + queryParams + " form=" + formParams.params.keySet() + " headers=" + headers.keySet();
    }
}
