package com.music.playerclassic.tracking;

import android.content.Context;

import com.fw.basemodules.request.RequestConfig;

import me.netlib.http.client.ResponseResult;
import me.netlib.json.JsonRecord;
import me.netlib.json.JsonValueException;
import me.netlib.json.JsonValues;

public final class ActiveUserChecker {
    public static int fetchActiveStatus(Context context, String referrer) {
        ResponseResult response = RequestConfig.create(context).setPath("stat/afcheck").addFormParam("refer", referrer).executePost();
        if(response != null && response.getResult() != null) {
            JsonRecord record = (JsonRecord)response.getResult();
            if(record.values.containsKey("result")) {
                try {
                    Object value = record.values.get("result");
                    if(value == null) {
                        throw new JsonValueException("No value for " + "result");
                    }
                    Integer result = JsonValues.toInteger(value);
                    if(result == null) {
                        throw JsonValues.typeMismatch("result", value, "int");
                    }
                    return result;
                } catch (JsonValueException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }
}
