package com.fw.basemodules.ad.stats;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.request.RequestConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * The ad log: each load result of a source and each click on an ad goes to the backend as one
 * entry of {"data": [...]}, posted to log/ad. An entry names its unit ("key") and where it was
 * (viewId "placement-order"); logType 1 is a load result, 3 a click.
 */
public final class AdClickTracker {

    /**
     * Logs a load result: how many ads were asked for, how many distinct ones came, how many of
     * them were kept, the result (0 loaded, -100 timed out, -200 none kept, else the network's
     * error code), the kept ads' ids and the slot's weight.
     */
    public static void track(Context context, int requested, int received, int kept, int result, List<NativeAd> ads,
            int placementId, int order, String unitId, int weight) {
        try {
            JSONObject entry = entry(1, unitId, placementId, order);
            entry.put("requested", requested);
            entry.put("received", received);
            entry.put("kept", kept);
            entry.put("result", result);
            entry.put("weight", weight);
            JSONArray ids = new JSONArray();
            if (ads != null) {
                for (NativeAd ad : ads) {
                    ids.put(ad.getId());
                }
            }
            entry.put("ads", ids);
            sendLog(context, wrap(entry));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Logs a click on the ad. */
    public static void trackClick(Context context, NativeAd ad, int placementId, int order, String unitId) {
        try {
            JSONObject entry = entry(3, unitId, placementId, order);
            entry.put("isImpression", false);
            entry.put("ad", ad != null ? ad.getId() : null);
            sendLog(context, wrap(entry));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the log, each of its keys a param of the JSON body, in the background; a failed post
     * is dropped.
     */
    public static void sendLog(Context context, final JSONObject log) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestConfig config = RequestConfig.create(appContext, BaseModuleManager.getInstance(appContext).getAppKey());
                config.setPath("log/ad");
                Iterator<String> keys = log.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    config.addFormParam(key, log.opt(key));
                }
                config.executePost();
            }
        }, "AdClickTracker").start();
    }

    private static JSONObject entry(int logType, String unitId, int placementId, int order) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("logType", logType);
        entry.put("key", unitId);
        entry.put("viewId", placementId + "-" + order);
        return entry;
    }

    private static JSONObject wrap(JSONObject entry) throws JSONException {
        JSONObject log = new JSONObject();
        log.put("data", new JSONArray().put(entry));
        return log;
    }
}
