/*
 * Builds a request entity by copying every key and value from requestParams.params into a fresh
 * RequestParams, then passing its param list to the inherited createEntity.
 */
package com.fw.basemodules.request;

import java.util.Set;

import me.net.http.core.EntityBuilder;
import me.net.http.core.RequestParams;

import org.apache.http.HttpEntity;

public final class FormEntityBuilder extends EntityBuilder {
    @Override
    public HttpEntity buildEntity(RequestParams requestParams) {
        Set<String> keys = requestParams.params.keySet();
        RequestParams nParams = new RequestParams(null);

        for (String key : keys) {
            nParams.put(key, requestParams.params.get(key));
        }

        HttpEntity entity = super.createEntity(nParams.getParamList());
        return entity;
    }
}
