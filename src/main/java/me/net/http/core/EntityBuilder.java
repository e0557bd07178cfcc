package me.net.http.core;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds a request's body from its form params. This one sends them as one JSON object (a JSON
 * value among them, e.g. a JSONArray, stays JSON); a subclass may send them otherwise, e.g. with
 * createEntity as a url-encoded form.
 */
public class EntityBuilder {
    public HttpEntity buildEntity(RequestParams requestParams) {
        return new StringEntity(new JSONObject(requestParams.params).toString(), ContentType.APPLICATION_JSON);
    }

    /** The pairs as an application/x-www-form-urlencoded body in UTF-8. */
    protected HttpEntity createEntity(List<NameValuePair> params) {
        return new UrlEncodedFormEntity(params, Consts.UTF_8);
    }
}
