package me.net.http.core;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Turns a BaseRequestConfig into an HttpRequest: the URL on the in-house backend, the headers
 * and, for a POST, the body from the config's EntityBuilder.
 */
public class RequestBuilder {
    public HttpRequest build(BaseRequestConfig config, String method) throws IOException {
        HttpRequest request = new HttpRequest(buildUrl(config));
        request.method = method;
        request.responseHandler = config.responseHandler;
        for (Map.Entry<String, String> header : config.headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }

        if ("POST".equals(method)) {
            HttpEntity entity = config.entityBuilder.buildEntity(config.formParams);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            entity.writeTo(out);
            request.body = out.toByteArray();
            // the config's content type wins over the entity's
            String contentType = config.contentType;
            if (contentType == null) {
                Header header = entity.getContentType();
                contentType = header == null ? null : header.getValue();
            }
            if (contentType != null) {
                request.addHeader("Content-Type", contentType);
            }
        }
        return request;
    }

    /**
     * The backend's base URL, then the path, then the query params. A host the config names (an
     * appKey like "http://logs.example") is not used: every config talks to the base URL.
     */
    protected String buildUrl(BaseRequestConfig config) throws UnsupportedEncodingException {
        String base = BaseRequestConfig.getBaseUrl();
        StringBuilder url = new StringBuilder(base.endsWith("/") ? base.substring(0, base.length() - 1) : base);
        String path = config.path;
        if (path != null && path.length() > 0) {
            url.append('/').append(path.startsWith("/") ? path.substring(1) : path);
        }
        char sep = url.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : config.queryParams.entrySet()) {
            url.append(sep).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            sep = '&';
        }
        return url.toString();
    }
}
