/*
 * A background thread that posts one form-encoded stat report and tells a ReferrerCallback how it
 * went. The caller's params become form fields. An extra "agf" field carries two package-install
 * flags, a version string and a timestamp, shuffled, then shifted by CharShifter and encoded by
 * ByteCodec. A 2xx status leads to onSuccess, while any other status or any exception leads to
 * onFailure; a null callback is allowed.
 */
package com.music.playerclassic.tracking;

import android.content.Context;
import android.support.v4.util.Pair;

import com.fw.basemodules.util.ByteCodec;
import com.fw.basemodules.request.FormEntityBuilder;
import com.fw.basemodules.request.RequestConfig;
import com.music.playerclassic.util.AppUtils;
import com.music.playerclassic.util.CharShifter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import me.net.http.core.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

final class StatReportThread extends Thread {
    final Context context;
    final String path;
    final Map<String, String> params;
    final ReferrerCallback callback;

    StatReportThread(Context context, String path, Map<String, String> params, ReferrerCallback callback) {
        this.context = context;
        this.path = path;
        this.params = params;
        this.callback = callback;
    }

    @Override
    final public void run() {
        try {
            RequestConfig config = RequestConfig.create(this.context);
            config.setContentType("application/x-www-form-urlencoded");
            config.entityBuilder = new FormEntityBuilder();
            config.setPath(this.path);
            // Null or empty params add no fields; otherwise keys are copied in map iteration
            // order.
            if(this.params != null && this.params.size() > 0) {
                Iterator<String> keys = this.params.keySet().iterator();

                while(keys.hasNext()) {
                    String key = keys.next();
                    config.addFormParam(key, this.params.get(key));
                }
            }

            Context appContext = this.context;
            // Each flag is 1 when the named package is installed and 0 otherwise.
            Pair googlePlay = new Pair("gp", AppUtils.isAppInstalled(appContext, "com.android.vending")?1:0);
            Pair facebook = new Pair("fb", AppUtils.isAppInstalled(appContext, "com.facebook.katana")?1:0);
            Pair version = new Pair("v", "1.2.5.8");
            // Whole seconds since the epoch; for example, 12345678 ms becomes 12345.
            Pair timestamp = new Pair("t", Long.valueOf(System.currentTimeMillis() / 1000L));
            ArrayList pairs = new ArrayList();
            pairs.add(googlePlay);
            pairs.add(facebook);
            pairs.add(version);
            pairs.add(timestamp);
            // Shuffling changes the order in which the four pairs are put into the object on each
            // run.
            Collections.shuffle(pairs);
            JSONObject json = new JSONObject();
            Iterator iterator = pairs.iterator();

            while(iterator.hasNext()) {
                Pair pair = (Pair)iterator.next();

                try {
                    json.put((String)pair.first, pair.second);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The JSON text is shifted, turned into bytes with the platform default charset,
            // encoded and sent as a single field.
            config.addFormParam("agf", ByteCodec.encode(CharShifter.shift(json.toString()).getBytes()));
            ResponseResult response = config.executePost();
            // Only statuses 200 to 299 count as success; redirects and error statuses go to
            // onFailure.
            if(response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
                if(this.callback != null) {
                    this.callback.onSuccess();
                }
            } else if(this.callback != null) {
                this.callback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(this.callback != null) {
                this.callback.onFailure();
            }
        }

    }
}
