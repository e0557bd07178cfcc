/*
 * Posts the referrer as the "refer" form field to the "stat/afcheck" path and returns the integer
 * "result" from the JSON reply. It returns -1 when there is no response, no body, no "result" key,
 * or a value that is not an integer.
 */
package com.music.playerclassic.tracking;

import android.content.Context;

import com.fw.basemodules.request.RequestConfig;

import me.net.http.core.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveUserChecker {
    public static int fetchActiveStatus(Context context, String referrer) {
        ResponseResult response = RequestConfig.create(context).setPath("stat/afcheck").addFormParam("refer", referrer).executePost();
        if(response != null && response.getBody() != null) {
            JSONObject record = (JSONObject)response.getBody();
            if(record.has("result")) {
                try {
                    return record.getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }
}
