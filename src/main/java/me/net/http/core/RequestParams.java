package me.net.http.core;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named request params, kept in the order they were put.
 */
public final class RequestParams {
    public final Map<String, Object> params = new LinkedHashMap<String, Object>();

    /** Starts with a copy of initial; null starts empty. */
    public RequestParams(Map<String, ?> initial) {
        if (initial != null) {
            params.putAll(initial);
        }
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    /** The params as name/value pairs, each value as its String.valueOf. */
    public List<NameValuePair> getParamList() {
        List<NameValuePair> list = new ArrayList<NameValuePair>(params.size());
        for (Map.Entry<String, Object> e : params.entrySet()) {
            list.add(new BasicNameValuePair(e.getKey(), String.valueOf(e.getValue())));
        }
        return list;
    }
}
